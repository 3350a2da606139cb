/*
 * Shows the signed-in user's phone number and three membership blocks, and sends taps to settings,
 * help, recharge, notices, friends, the call-record page of MainActivity, customer service and a
 * web page. initView wires every listener once. onStart calls upDateUserInfo on each start, so the
 * expiry dates and renew images are fetched again whenever the screen comes back, for example
 * after returning from RechargeActivity. A successful response is written back through
 * loginInfoManager, the same store WhisperFragment reads its membership flag and nickname from.
 */
package com.galtabex.xy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galtabex.xy.R;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseFragment;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.bean.LoginInfoData;
import com.galtabex.xy.databinding.FragmentMineBinding;
import com.galtabex.xy.ui.activity.FriendListActivity;
import com.galtabex.xy.ui.activity.MainActivity;
import com.galtabex.xy.ui.activity.MessageNoticeActivity;
import com.galtabex.xy.ui.activity.RechargeActivity;
import com.galtabex.xy.ui.activity.SettingActivity;
import com.galtabex.xy.ui.activity.WebActivity;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.utils.XYUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 资料显示模式：
 * 来电会员（展示黑色）
 * 短信会员（展示绿色）
 * 喇叭会员（展示蓝色）
 */
public class MineFragment extends BaseFragment<FragmentMineBinding> {

    @Override
    public FragmentMineBinding getLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false keeps the inflated root unattached to viewGroup, because the fragment adds
        // the returned view itself.
        return FragmentMineBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    protected void initView() {
        // The channel value is compared as a string, so only an exact "5" hides the blue block.
        String channelId = XYUtil.getChannelIdOrName(mContext, 0);
        if ("5".equals(channelId)) {
            //渠道为5时不显示蓝色会员
            viewBinding.clBlueBlock.setVisibility(View.GONE);
        }

        viewBinding.rlSetting.setOnClickListener(view -> appManager.startActivity(mContext,SettingActivity.class));
        // The number is read from stored login info once, here; upDateUserInfo saves fresh data
        // but does not rewrite this text.
        viewBinding.tvPhoneNumber.setText(loginInfoManager.getPhoneNo());

        viewBinding.rlHelp.setOnClickListener(view -> {
            Bundle bundle=new Bundle();
            bundle.putString(WebActivity.URL,Constants.help);
            appManager.startActivity(mContext,WebActivity.class,bundle);
        });

        // One Bundle is shared by the three recharge buttons. Each listener overwrites
        // RECHARGE_KEY just before starting RechargeActivity, so the menu type sent is always that
        // of the button tapped.
        Bundle bundle=new Bundle();
        viewBinding.ivPhoneKt.setOnClickListener(view -> {
            bundle.putInt(RechargeActivity.RECHARGE_KEY,RechargeActivity.MENU_TYPE_1);
            appManager.startActivity(mContext,RechargeActivity.class,bundle);
        });
        viewBinding.ivMessageKt.setOnClickListener(view -> {
            bundle.putInt(RechargeActivity.RECHARGE_KEY,RechargeActivity.MENU_TYPE_2);
            appManager.startActivity(mContext,RechargeActivity.class,bundle);
        });
        viewBinding.ivVoiceKt.setOnClickListener(view -> {
            bundle.putInt(RechargeActivity.RECHARGE_KEY,RechargeActivity.MENU_TYPE_3);
            appManager.startActivity(mContext,RechargeActivity.class,bundle);
        });
        viewBinding.rlMessageNotice.setOnClickListener(view -> appManager.startActivity(mContext, MessageNoticeActivity.class));
        viewBinding.rlFriend.setOnClickListener(view -> appManager.startActivity(mContext, FriendListActivity.class));
        viewBinding.rlCallRecord.setOnClickListener(view -> {
            // getActivity() is null once the fragment is detached, and then the tap does nothing.
            // The cast requires the host to be MainActivity, and index 0 is the page this code
            // opens for call records.
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.changePage(0);
            }
        });
        viewBinding.rlService.setOnClickListener(view -> {
            //打开美洽客服
            HashMap<String, String> clientInfo = new HashMap<>();
            // The same phone number fills both name and tel in the Meiqia client info, so the
            // agent sees it in both fields.
            String phoneNo = loginInfoManager.getPhoneNo();
            clientInfo.put("name", phoneNo);
            clientInfo.put("tel", phoneNo);
            Intent intent = new MQIntentBuilder(mContext).setClientInfo(clientInfo).build();
            startActivity(intent);
        });
        viewBinding.tvBeiAnHao.setOnClickListener(view -> {
            // A fresh Bundle is used here, not the shared recharge Bundle, so no RECHARGE_KEY
            // reaches WebActivity.
            Bundle bundle1=new Bundle();
            bundle1.putString(WebActivity.URL,Constants.beiAnHao);
            appManager.startActivity(mContext,WebActivity.class,bundle1);
        });
    }


    /**
     * Nothing loads here. The fetch lives in onStart so it repeats on every start, not only when
     * the view is first built.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        //更新下用户信息
        upDateUserInfo();
    }

    /**
     * 更新下用户信息
     */
    private void upDateUserInfo(){

        // Asks for the user record by the stored userId; the callback below updates views
        // directly.
        GetRequest<String> request = OkGo.<String>get(Api.getUserInfo).params("userId", loginInfoManager.getUserId());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseData = response.body();
                LogUtils.d("upDateUserInfo = "+responseData);
                // A null, empty or non-JSON body, or a code other than SUCCESS, leaves the screen
                // and the stored login info unchanged.
                if(responseData!=null){
                    Gson gson=new Gson();
                    Type type = new TypeToken<BaseBean<LoginInfoData>>() {
                    }.getType();
                    BaseBean<LoginInfoData> bean;
                    try {
                        bean = gson.fromJson(responseData, type);
                    } catch (JsonSyntaxException e) {
                        return;
                    }
                    if (bean == null || bean.getCode()!= Constants.SUCCESS){
                        return;
                    }

                    LoginInfoData data = bean.getData();
                    // Each membership flag is checked on its own. Only a value of 1 rewrites that
                    // block's expiry text and swaps its button to the renew image; any other value
                    // leaves the block as it was. For example, callVip 1 with smsVip 0 updates
                    // only the black call block.
                    if (data.getCallVip()==1){
                        // The end value is passed through dateFormat2, and 到期 is appended to the
                        // formatted date.
                        viewBinding.tvCallVipDate.setText(XYUtil.dateFormat2(data.getUserAccount().getCallVipEnd())+"到期");
                        viewBinding.ivPhoneKt.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.txt20_renew_black));
                    }
                    if (data.getSmsVip()==1){
                        viewBinding.tvMessageVipDate.setText(XYUtil.dateFormat2(data.getUserAccount().getSmsVipEnd())+"到期");
                        viewBinding.ivMessageKt.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.txt20_renew_green));
                    }
                    if (data.getAirfoneVip()==1){
                        viewBinding.tvMegaphoneVipDate.setText(XYUtil.dateFormat2(data.getUserAccount().getAirfoneVipEnd())+"到期");
                        viewBinding.ivVoiceKt.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.txt20_renew_blue));
                    }
                    // Saved only after a parsed SUCCESS response, so stored login info is replaced
                    // only when the server confirms the data.
                    loginInfoManager.saveLoginInfo(data);

                    LogUtils.d("用户信息已更新");
                }
            }
        });
    }

}
