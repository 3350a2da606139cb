package com.galtabex.xy.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtabex.xy.R;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseFragment;
import com.galtabex.xy.base.BusEvent;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.bean.PlatformData;
import com.galtabex.xy.databinding.FragmentMegaphoneBinding;
import com.galtabex.xy.ui.activity.RechargeActivity;
import com.galtabex.xy.ui.dialog.DialogPlatformSelect;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.utils.ToastUtil;
import com.galtabex.xy.utils.XYUtil;
import com.galtabex.xy.widget.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MegaphoneFragment extends BaseFragment<FragmentMegaphoneBinding> {

    private PlatformData selectData = new PlatformData();

    @Override
    public FragmentMegaphoneBinding getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return FragmentMegaphoneBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        //默认是微信平台，平台号 2
        selectData.setAirfoneCode(2);
        selectData.setAirfoneName("微信");
    }

    @Override
    protected void initView() {
        viewBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                viewBinding.tvLeaveAMessage.setText("留言内容  (" + count + "/400)");

            }
        });


        String platformHint = String.format(ContextCompat.getString(mContext, R.string.platform_id_error), "微信");
        viewBinding.etPlatformId.setHint(platformHint);

        Glide.with(mContext).load(R.mipmap.icon_wechat)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(XYUtil.dip2px(mContext, 8))))
                .into(viewBinding.ivIconPlatform);


        viewBinding.rlPlatform.setOnClickListener(v -> {
            getPlatform();
        });


        viewBinding.ivSendMessage.setOnClickListener(v -> {
            //发送传声筒
            send();
        });

    }


    private void send() {

        if (loginInfoManager.getLoginInfoData().getAirfoneVip() != 1) {
            showDialogNoVip("您不是会员");
            return;
        }
        if (selectData == null) {
            ToastUtil.showShortToast(mContext, "请选择平台");
            return;
        }


        String targetAccount = viewBinding.etPlatformId.getText().toString();//需发送用户平台号
        if (TextUtils.isEmpty(targetAccount)) {
            ToastUtil.showShortToast(mContext, "请填写平台号");
            return;
        }
        String targetPhone = viewBinding.etInputPhone.getText().toString();//需发送用户的手机号
        if (TextUtils.isEmpty(targetPhone)) {
            ToastUtil.showShortToast(mContext, "请填写手机号");
            return;
        }
        String content = viewBinding.etContent.getText().toString();//消息
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(mContext, "消息为空");
            return;
        }

        Gson gson = new Gson();

        MegaphoneMessage msg = new MegaphoneMessage();
        msg.airfoneCode = selectData.getAirfoneCode();
        msg.airfoneName = selectData.getAirfoneName();
        msg.userId = loginInfoManager.getUserId();
        msg.content = content;
        msg.pseudonym = viewBinding.etInputPseudonym.getText().toString();//笔名
        msg.targetAccount = targetAccount;
        msg.targetNickname = targetPhone;
        String json = gson.toJson(msg);

        LoadingDialog.showDialog(mContext);
        OkGo.<String>post(Api.airfoneSend)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.d("getPlatform = " + body);
                        if (body != null) {
                            Type type =new TypeToken<BaseBean<Object>>(){}.getType();
                            BaseBean<Object> objectBaseBean = new Gson().fromJson(body, type);

                            if (objectBaseBean.getCode() == Constants.SUCCESS) {

                                ToastUtil.showShortToast(mContext, "已发送");

                            } else if (objectBaseBean.getCode() == Constants.NO_AIRFONE_COUNT
                            || objectBaseBean.getCode() == Constants.NO_AIRFONE_VIP){
                                    showDialogNoVip(objectBaseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.showShortToast(mContext, "发送失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDialog.dismissDialog();

                    }
                });


    }


    private void showDialogNoVip(String message) {
        View inflate = View.inflate(getContext(), R.layout.dialog_no_vip_hint, null);
        Dialog dialog = new Dialog(getContext(),R.style.Dialog);
        ImageView ivConfirm = inflate.findViewById(R.id.ivConfirm);
        TextView tvCancel = inflate.findViewById(R.id.tvCancel);
        TextView tvContent = inflate.findViewById(R.id.tvContent);
        tvContent.setText(message);
        ivConfirm.setOnClickListener(v -> {
            goBuVip();
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.CENTER);
        }
        dialog.show();


    }

    private class MegaphoneMessage {
        int airfoneCode;//平台号
        String targetAccount;//发送给朋友的平台号
        String airfoneName;//平台名称
        String content;//发送消息内容
        String targetNickname;//发送朋友的手机号
        String pseudonym;//笔名
        int userId;//用户 id


    }

    private void goBuVip() {
        Bundle bundle = new Bundle();
        bundle.putInt(RechargeActivity.RECHARGE_KEY, RechargeActivity.MENU_TYPE_3);
        appManager.startActivity(mContext, RechargeActivity.class, bundle);
    }


    private void getPlatform() {

        LoadingDialog.showDialog(mContext);
        OkGo.<String>get(Api.airfonePlatform)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogUtils.d("getPlatform = " + body);
                        if (body != null) {
                            Type type =new TypeToken<BaseBean<ArrayList<PlatformData>>>(){}.getType();
                            BaseBean<ArrayList<PlatformData>> data = new Gson().fromJson(body, type);

                            if (data.getCode() == Constants.SUCCESS) {

                                DialogPlatformSelect dialog = new DialogPlatformSelect(requireActivity());
                                dialog.setPlatformListener((backData, drawableId) -> {
                                    Glide.with(mContext).load(drawableId)
                                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(XYUtil.dip2px(mContext, 8))))
                                            .into(viewBinding.ivIconPlatform);

                                    String platformName = backData.getAirfoneName();
                                    String platformHint = String.format(ContextCompat.getString(mContext, R.string.platform_id_error), platformName);
                                    viewBinding.etPlatformId.setHint(platformHint);

                                    viewBinding.tvPlatformName.setText(platformName + "号（必填）");

                                    MegaphoneFragment.this.selectData = backData;


                                });

                                dialog.setData(data.getData());
                                dialog.show();


                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDialog.dismissDialog();

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusEvent<String> event) {
        if (event.getCode() == Constants.FRIEND_DETAILS_TO_MEGAPHONE) {
            viewBinding.etInputPhone.setText(event.data);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
