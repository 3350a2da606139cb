/*
 * Receives the payment result that the WeChat SDK delivers to this activity, shows a toast for it,
 * and closes the activity. A success also posts an event on the default EventBus, while a cancel
 * or a common failure gets a toast only. The SDK handle is built in onCreate from an app id read
 * from shared storage. Both the launch intent and any later intent are handed to that handle so
 * that onResp runs for each one.
 */
package com.galtabex.xy.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galtabex.xy.XYApplication;
import com.galtabex.xy.base.BusEvent;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/** 微信支付回调 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxapi =
                WXAPIFactory.createWXAPI(this, XYApplication.spUtil.getString("WECHAT_APP_ID"));
        // The stored app id is cleared right after the handle is built, so any later creation
        // depends on the key having been written again.
        XYApplication.spUtil.putString("WECHAT_APP_ID", "");
        wxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent keeps getIntent in step with the newest intent; wxapi is already set here
        // because onCreate runs before any new intent arrives.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {}

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are acted on; any other type, and any error code other than the three
        // listed, skips the toast but still reaches finish().
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LogUtils.d("onPayFinish,errCode=" + baseResp.errCode);

            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    BusEvent event = new BusEvent(Constants.WX_PAY_SUCCESS);
                    EventBus.getDefault().post(event);
                    ToastUtil.showShortToast(this, "支付成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.showShortToast(this, "取消支付");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtil.showShortToast(this, "支付失败");
                    break;
            }
        }
        finish();
    }
}
