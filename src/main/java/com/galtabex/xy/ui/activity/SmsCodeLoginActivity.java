/*
 * Collects the phone number for SMS login and asks the server to send a code to it. A tap on the
 * get-code button requires the agreement box to be ticked and an 11-character number. It then
 * posts to the send-code endpoint and, on a SUCCESS code, opens SmsCodeVerifyActivity with the
 * number. The agreement text carries two clickable ranges that open the user agreement and privacy
 * policy in WebActivity.
 */
package com.galtabex.xy.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.galtabex.xy.R;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseActivity;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.databinding.ActivitySmsCodeLoginBinding;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.utils.ToastUtil;
import com.galtabex.xy.widget.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 短信验证码登录-获取验证码
 */
public class SmsCodeLoginActivity extends BaseActivity<ActivitySmsCodeLoginBinding> {
    @Override
    protected void initView() {
        viewBinding.ivBack.setOnClickListener(view -> finish());
        // The agreement box is checked first, so an unticked box gives the agreement toast even
        // when the number is also invalid.
        viewBinding.btnGetCode.setOnClickListener(view -> {
            if (viewBinding.rBtnAg.isChecked()) {
                String phone = viewBinding.etPhone.getText().toString();
                // Only length is tested: a 10-character entry is rejected, while any 11-character
                // entry is sent on.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    ToastUtil.showLongToast(mContext, "请输入正确的手机号");
                } else {
                    getSms(phone);
                }
            } else {
                ToastUtil.showShortToast(mContext, "请阅读并勾选协议");
            }
        });

        // The two clickable ranges are fixed character offsets into this string resource, so
        // rewording the resource means moving the indices below.
        SpannableString spannableString = new SpannableString(getString(R.string.confirm_agreement_content_sms));
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        viewBinding.tvAg.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.tvAg.setHighlightColor(Color.TRANSPARENT); //点击时不显示背景色
        // Covers characters 6 to 11, since the end index 12 is exclusive.
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(WebActivity.URL, Constants.userPolicy);
                                        appManager.startActivity(mContext, WebActivity.class, bundle);
                                        LogUtils.d("打开用户协议");
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        // Each link is drawn in color_699E0E without an underline;
                                        // both spans share the same style.
                                        ds.setColor(getColor(R.color.color_699E0E));
                                        ds.setUnderlineText(false); //是否需要显示下划线
                                    }
                                }
                , 6, 12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Covers characters 13 to 18, leaving character 12 between the two links as plain text.
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(WebActivity.URL, Constants.privacy);
                                        appManager.startActivity(mContext, WebActivity.class, bundle);
                                        LogUtils.d("打开隐私协议");
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(getColor(R.color.color_699E0E));
                                        ds.setUnderlineText(false);
                                    }
                                }
                , 13, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        viewBinding.tvAg.setText(spannableString);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Posts the number with type 1 to the send-code endpoint under a loading dialog. On a SUCCESS
     * code the same number is passed to SmsCodeVerifyActivity as "mobile", which that screen uses
     * both to resend and to log in.
     */
    private void getSms(String phone) {
        LoadingDialog.showDialog(this);
        OkGo.<String>post(Api.sendAuthCode)
                .tag(this)
                .params("mobile", phone)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String loginInfo = response.body();
                        // A null body or a code other than SUCCESS leaves the user on this screen
                        // with no message.
                        if (loginInfo != null) {
                            Gson gson = new Gson();
                            BaseBean loginBean = gson.fromJson(loginInfo, BaseBean.class);
                            if (loginBean.getCode() == Constants.SUCCESS) {
                                Bundle bundle = new Bundle();
                                bundle.putString("mobile", phone);
                                appManager.startActivity(mContext, SmsCodeVerifyActivity.class, bundle);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network errors are only logged; the user sees no toast here.
                        LogUtils.d("获取失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the loading dialog opened in getSms, whichever callback ran
                        // before.
                        LoadingDialog.dismissDialog();
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    public ActivitySmsCodeLoginBinding getLayoutView() {
        return ActivitySmsCodeLoginBinding.inflate(getLayoutInflater());
    }
}
