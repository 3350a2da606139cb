/*
 * Shows one friend's nickname and phone, passed in as a parcelable, and offers call, SMS,
 * clMegaphone and edit actions. Every action except edit first checks its own VIP flag on the
 * login data; when that flag is not 1, it shows the no-VIP dialog with product type 1, 2 or 3.
 * Calling may first ask for permissions, then posts the friend's phone to the call endpoint and
 * opens CallActivity or the recharge screen depending on the reply code. The SMS and clMegaphone
 * actions open MainActivity and post the phone on EventBus. UPDATE_FRIEND_DETAILS events refresh
 * the shown name and phone.
 */
package com.galtabex.xy.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtabex.xy.R;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseActivity;
import com.galtabex.xy.base.BusEvent;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.bean.FriendInfoData;
import com.galtabex.xy.bean.CallRequest;
import com.galtabex.xy.databinding.ActivityFriendDetailsBinding;
import com.galtabex.xy.ui.dialog.DialogEditFriendInfoSelect;
import com.galtabex.xy.ui.dialog.DialogNoVipHint;
import com.galtabex.xy.ui.dialog.DialogPermissionHint;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.utils.XYUtil;
import com.galtabex.xy.widget.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendDetailsActivity extends BaseActivity<ActivityFriendDetailsBinding> {
    private FriendInfoData friendInfoData;
    private DialogNoVipHint dialogNoVipHint;

    @Override
    protected void initData() {
        // Everything in initView reads this object, so the intent must carry a "friendInfo" extra.
        friendInfoData = getIntent().getParcelableExtra("friendInfo");
    }

    @Override
    protected void initView() {
        // One no-VIP dialog is shared by the three gated actions; each sets its product type just
        // before showing it.
        dialogNoVipHint = new DialogNoVipHint(this);
        viewBinding.ivBack.setOnClickListener(v -> finish());
        // For channel "5" the clMegaphone action is hidden, so its VIP check below is never
        // reached.
        if ("5".equals(XYUtil.getChannelIdOrName(mContext, 0))) {
            viewBinding.clMegaphone.setVisibility(View.GONE);
        }
        viewBinding.ivEditFriendInfo.setOnClickListener(v -> {
            DialogEditFriendInfoSelect dialogEditFriendInfoSelect = new DialogEditFriendInfoSelect(mContext);
            dialogEditFriendInfoSelect.setFriendInfoData(friendInfoData);
            dialogEditFriendInfoSelect.show();
        });
        viewBinding.clCall.setOnClickListener(v -> {
            if (loginInfoManager.getLoginInfoData().getCallVip() != 1) {
                dialogNoVipHint.setProductType(1);
                dialogNoVipHint.show();
                return;
            }
            // Only a missing microphone stops the call: the recording goes to the app's own folder,
            // and Android 13 and later never grant storage to this app.
            if (!PermissionX.isGranted(mContext, Manifest.permission.RECORD_AUDIO)) {
                // Storage is requested along with the microphone, and the callback starts the call
                // only when allGranted is true. Refusing either permission in this dialog
                // therefore means no call, and the dialog is dismissed either way.
                String[] permissionS = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                DialogPermissionHint dialogPermissionHint = new DialogPermissionHint(mContext, ContextCompat.getString(mContext, R.string.record_audio_permissions_hint), permissionS);
                dialogPermissionHint.setRequestCallback((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        getCall();
                    }
                    dialogPermissionHint.dismiss();
                });
                dialogPermissionHint.show();
                return;
            }
            getCall();
        });
        viewBinding.clSendMessage.setOnClickListener(v -> {
            if (loginInfoManager.getLoginInfoData().getSmsVip() != 1) {
                dialogNoVipHint.setProductType(2);
                dialogNoVipHint.show();
                return;
            }
            appManager.startActivity(mContext, MainActivity.class);
            // EventBus post is not sticky, so only subscribers registered at this moment receive
            // the phone number; finish follows, leaving MainActivity in front.
            BusEvent<String> busEvent = new BusEvent<>(Constants.FRIEND_DETAILS_TO_WHISPER);
            busEvent.setData(friendInfoData.getFriendPhone());
            EventBus.getDefault().post(busEvent);
            finish();
        });
        viewBinding.clMegaphone.setOnClickListener(v -> {
            if (loginInfoManager.getLoginInfoData().getAirfoneVip() != 1) {
                dialogNoVipHint.setProductType(3);
                dialogNoVipHint.show();
                return;
            }
            appManager.startActivity(mContext, MainActivity.class);
            BusEvent<String> busEvent = new BusEvent<>(Constants.FRIEND_DETAILS_TO_MEGAPHONE);
            busEvent.setData(friendInfoData.getFriendPhone());
            EventBus.getDefault().post(busEvent);
            finish();
        });

        String nick = friendInfoData.getFriendNick();
        if (!TextUtils.isEmpty(nick)) {
            // tvF shows the first character of the nickname, e.g. "Alice" gives "A"; an empty or
            // null nickname leaves both views as laid out.
            viewBinding.tvF.setText(nick.charAt(0) + "");
            viewBinding.tvName.setText(nick);
        }

        viewBinding.tvPhoneNumber.setText(friendInfoData.getFriendPhone());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusEvent<FriendInfoData> busEvent) {
        if (busEvent.getCode() == Constants.UPDATE_FRIEND_DETAILS) {
            FriendInfoData friendInfoData = busEvent.getData();
            String nick = friendInfoData.getFriendNick();
            if (!TextUtils.isEmpty(nick)) {
                viewBinding.tvF.setText(nick.charAt(0) + "");
                viewBinding.tvName.setText(nick);
            }
            viewBinding.tvPhoneNumber.setText(friendInfoData.getFriendPhone());
        }
    }

    private void getCall() {
        // The loading dialog opened here is dismissed in onFinish, which runs after either
        // onSuccess or onError.
        LoadingDialog.showDialog(mContext);
        int uid = loginInfoManager.getUserId();
        Gson gson = new Gson();
        // The request body is the JSON of CallRequest, with the user id as uid and the friend's
        // phone as callee.
        CallRequest callRequest = new CallRequest();
        callRequest.uid = uid;
        callRequest.callee = friendInfoData.getFriendPhone();
        String json = gson.toJson(callRequest);
        LogUtils.d("getCall json = " + json);
        OkGo.<String>post(Api.getCall).tag(this).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (json != null) {
                    Type type = new TypeToken<BaseBean<Object>>() {
                    }.getType();
                    BaseBean<Object> baseBean = gson.fromJson(json, type);
                    // A success code opens CallActivity with the same phone under CALL_NUMBER_KEY,
                    // and NO_CALL_VIP opens the recharge screen. Any other code, or a null body,
                    // does nothing beyond closing the loader.
                    if (baseBean.getCode() == Constants.SUCCESS) {
                        Bundle bundle = new Bundle();
                        bundle.putString(CallActivity.CALL_NUMBER_KEY, friendInfoData.getFriendPhone());
                        appManager.startActivity(mContext, CallActivity.class, bundle);
                    } else if (baseBean.getCode() == Constants.NO_CALL_VIP) {
                        appManager.startActivity(mContext, RechargeActivity.class);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.d("getCall onError = " + response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDialog.dismissDialog();
            }
        });
    }

    @Override
    public ActivityFriendDetailsBinding getLayoutView() {
        return ActivityFriendDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

}
