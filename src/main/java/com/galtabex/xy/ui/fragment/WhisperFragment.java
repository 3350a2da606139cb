/*
 * Sends a text message to a phone number. send() checks that the phone and content fields are
 * filled and that the stored SMS membership flag is 1. It then posts a JSON body built from
 * WhisperMessage to Api.sendSms, with a loading dialog shown until the request finishes. If the
 * local flag is not 1, or the server answers NO_SMS_VIP or NO_SMS_COUNT, showDialogNoVip offers a
 * jump to the SMS recharge menu. A FRIEND_DETAILS_TO_WHISPER EventBus event can prefill the phone
 * field from another screen.
 */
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtabex.xy.R;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseFragment;
import com.galtabex.xy.base.BusEvent;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.databinding.FragmentWhisperBinding;
import com.galtabex.xy.ui.activity.RechargeActivity;
import com.galtabex.xy.utils.ToastUtil;
import com.galtabex.xy.widget.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发送留言
 */
public class WhisperFragment extends BaseFragment<FragmentWhisperBinding> {


    @Override
    public FragmentWhisperBinding getLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentWhisperBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // onMessageEvent relies on this returning true; otherwise the fragment receives no bus
        // events.
        return true;
    }

    @Override
    protected void initView() {
        // A 401 at start may have cleared the login before this view is built.
        if (loginInfoManager.getLoginInfoData() != null) {
            viewBinding.tvSendPerson.setText(loginInfoManager.getLoginInfoData().getUser().getNickName());
        }

        viewBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length=s.length();
                // The counter is recomputed on every edit, e.g. 12 characters shows 留言内容
                // (12/400). This code only displays the 400 figure.
                viewBinding.tvLeaveAMessage.setText("留言内容  ("+length+"/400)");
            }
        });
        viewBinding.ivSendMessage.setOnClickListener(view -> send());
    }

    /**
     * 发送
     */
    private void send() {
        // Only emptiness is checked, so whitespace-only text or a malformed number still goes to
        // the server.
        String inputPhone = viewBinding.etInputPhone.getText().toString();
        String content = viewBinding.etContent.getText().toString();
        if (TextUtils.isEmpty(inputPhone)) {
            ToastUtil.showShortToast(mContext, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(mContext, "内容为空");
            return;
        }
        // The local flag is checked before any request. The server can still refuse with
        // NO_SMS_VIP or NO_SMS_COUNT, and the callback turns that into the same dialog showing the
        // server's message.
        if (loginInfoManager.getLoginInfoData().getSmsVip()!=1) {
            showDialogNoVip("您不是会员");
            return;
        }

        WhisperMessage whisperMessage=new WhisperMessage();
        whisperMessage.setContent(content);
        whisperMessage.setUserId(loginInfoManager.getUserId());
        whisperMessage.setPhone(inputPhone);
        // Gson writes WhisperMessage's fields under their own names, e.g.
        // {"userId":7,"content":"hi","phone":"555"}.
        Gson gson=new Gson();
        String data = gson.toJson(whisperMessage);
        // onFinish closes this dialog whether the request succeeded or failed.
        LoadingDialog.showDialog(mContext);
        PostRequest<String> request = OkGo.<String>post(Api.sendSms).upJson(data);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseData = response.body();
                if(responseData!=null){
                    Type type = new TypeToken<BaseBean<Object>>() {
                    }.getType();
                    BaseBean<Object> bean = gson.fromJson(responseData, type);
                    // On success only the content is cleared, so the phone number stays for a
                    // further message. Codes other than SUCCESS and the two membership codes show
                    // nothing.
                    if (bean.getCode()== Constants.SUCCESS){

                        ToastUtil.showShortToast(mContext, "消息已发送");
                        viewBinding.etContent.setText("");
                    }
                    else if (bean.getCode() == Constants.NO_SMS_VIP || bean.getCode() == Constants.NO_SMS_COUNT) {
                        showDialogNoVip(bean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Defers to the base callback; no message is shown here for a failed request.
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDialog.dismissDialog();
            }
        });

    }

    /**
     * 发送留言的请求体
     */
    private class WhisperMessage{
        /**
         * These field names are the JSON keys the server receives, so renaming them changes the
         * request body.
         */
        int userId;
        String content;
        String phone;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * @param message 文字提示语
     */
    private void showDialogNoVip(String message) {
        // Inflated with a null parent; the WRAP_CONTENT window layout set below decides the
        // dialog's size.
        View inflate = View.inflate(getContext(), R.layout.dialog_no_vip_hint, null);
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        ImageView ivConfirm = inflate.findViewById(R.id.ivConfirm);
        TextView tvCancel = inflate.findViewById(R.id.tvCancel);
        TextView tvContent = inflate.findViewById(R.id.tvContent);
        tvContent.setText(message);
        // Confirm opens the SMS recharge page and then closes the dialog; cancel only closes it.
        ivConfirm.setOnClickListener(view -> {
            //跳往购买vip页面
            goBuVip();
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            //对齐方式
            dialogWindow.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    private void goBuVip() {
        Bundle bundle = new Bundle();
        // Opens RechargeActivity on the SMS menu, the membership that send() checks.
        bundle.putInt(RechargeActivity.RECHARGE_KEY, RechargeActivity.MENU_TYPE_2);//2短信
        appManager.startActivity(mContext, RechargeActivity.class, bundle);
    }

    @Override
    protected void initData() {

    }

    /**
     * Delivered on the main thread because it writes to the EditText. Events with any other code
     * are ignored, and event.data replaces whatever phone number was typed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusEvent<String> event){
        if(event.getCode()== Constants.FRIEND_DETAILS_TO_WHISPER){
            viewBinding.etInputPhone.setText(event.data);
        }
    }
}
