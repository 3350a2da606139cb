/*
 * Verifies the SMS code for the phone number passed in as "mobile" and signs the user in. A code
 * reported by the input view goes to smsLogin. On a SUCCESS reply it saves the login data, stores
 * the Authorization response header and puts it and apiInfo into OkGo's common headers. It then
 * opens MainActivity and closes both SMS screens. A 60-second CountTimer, started on opening and
 * on each resend, keeps the resend button disabled and shows the seconds left.
 */
package com.galtabex.xy.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtabex.xy.R;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseActivity;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.bean.LoginInfoData;
import com.galtabex.xy.databinding.ActivitySmsCodeVerifyBinding;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.utils.ToastUtil;
import com.galtabex.xy.utils.Tools;
import com.galtabex.xy.utils.XYUtil;
import com.galtabex.xy.widget.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.Timer;
import java.util.TimerTask;

public class SmsCodeVerifyActivity extends BaseActivity<ActivitySmsCodeVerifyBinding> {
    /**
     * Set in initData from the intent and used by both the resend and the login request.
     */
    private String mobile;

    /**
     * Sixty seconds counted in one-second ticks; this one instance is started on opening and on
     * each resend.
     */
    private final CountTimer timer = new CountTimer(60 * 1000, 1000);

    @Override
    protected void initData() {

        mobile = getIntent().getStringExtra("mobile");
        viewBinding.tvPhone.setText("验证码已发送至"+mobile+"，请注意查收");
    }

    @Override
    protected void initView() {
        viewBinding.ivBack.setOnClickListener(view -> finish());

        // The resend button starts disabled; only CountTimer.onFinish enables it again.
        viewBinding.btnSend.setEnabled(false);
        // The button is disabled and greyed and the countdown restarted at once, before the resend
        // request returns.
        viewBinding.btnSend.setOnClickListener(view -> {
            getSms(mobile);
            viewBinding.btnSend.setEnabled(false);
            viewBinding.btnSend.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.btn54_xg));
            viewBinding.btnSend.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            timer.start();
        });
        viewBinding.passwordInputView.setFocusable(true);
        viewBinding.passwordInputView.setFocusableInTouchMode(true);
        viewBinding.passwordInputView.requestFocus();

        // Each code the input view reports is handed straight to smsLogin.
        viewBinding.passwordInputView.setInputListener(this::smsLogin);

        // The countdown begins on opening because the previous screen has just sent a code.
        timer.start();

        showInputMethod();

    }

    /**
     * Posts phone, smsCode and the common parameters to the SMS login endpoint while a loading
     * dialog shows.
     */
    private void smsLogin(String code) {
        LoadingDialog.showDialog(this);

        OkGo.<String>post(Api.loginBySMS)
                .tag(this)
                .params("phone", mobile)
                .params("smsCode", code)
                .params(XYUtil.getCommonParams(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String loginInfo = response.body();
                        LogUtils.d("smslogininfo = " +loginInfo);
                        if (loginInfo != null) {
                            Gson gson = new Gson();
                            // The TypeToken keeps the generic argument so data is read as
                            // LoginInfoData; BaseBean.class alone would leave it untyped.
                            Type type = new TypeToken<BaseBean<LoginInfoData>>() {
                            }.getType();
                            BaseBean<LoginInfoData> loginBean = gson.fromJson(loginInfo, type);
                            if (loginBean.getCode() == Constants.SUCCESS) {
                                loginInfoManager.saveLoginInfo(loginBean.getData());
                                // Runs after saveLoginInfo and reads the user id back from
                                // loginInfoManager; only isNewUser equal to 1 reports an sms login
                                // for tracking.
                                if (loginBean.getData().getIsNewUser() ==1){
                                    Tools.trackingLogin("sms",loginInfoManager.getUserId()+"");
                                }
                                // The token arrives in the Authorization response header, not the
                                // body. It is saved to preferences before initHeadersJson runs and
                                // before apiInfo is read back from them.
                                String authorization = response.headers().get("Authorization");
                                spUtil.putString(Constants.authorization, authorization);
                                XYUtil.initHeadersJson(mContext);
                                // The common headers are fetched, updated and re-added so later
                                // OkGo requests carry the new apiInfo and Authorization values.
                                HttpHeaders headers = OkGo.getInstance().getCommonHeaders();
                                headers.put("apiInfo", spUtil.getString(Constants.apiHeaderInfo));
                                headers.put("Authorization", authorization);
                                OkGo.getInstance().addCommonHeaders(headers);
                                appManager.startActivity(mContext, MainActivity.class);
                                // Closing SmsCodeLoginActivity and then this screen leaves
                                // MainActivity without the two SMS screens behind it.
                                appManager.finishActivity(SmsCodeLoginActivity.class);
                                finish();
                            }
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only network errors show a toast; a null body or a non-SUCCESS code ends
                        // with just the dialog closing.
                        ToastUtil.showShortToast(mContext, "登录失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDialog.dismissDialog();
                    }
                });
    }



    /**
     * Resends without a loading dialog; on a SUCCESS code it starts the countdown and disables the
     * button.
     */
    private void getSms(String phone) {
        OkGo.<String>post(Api.sendAuthCode)
                .tag(this)
                .params("mobile", phone)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String loginInfo = response.body();
                        if (loginInfo != null) {
                            Gson gson = new Gson();
                            BaseBean loginBean = gson.fromJson(loginInfo, BaseBean.class);
                            if (loginBean.getCode() == Constants.SUCCESS) {
                                timer.start();
                                viewBinding.btnSend.setEnabled(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.d("获取失败");
                    }
                });
    }

    /**
     * An inner class, so its tick and finish callbacks can update viewBinding directly.
     */
    class CountTimer extends CountDownTimer {

        private CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the resend button and restores its white text and normal background.
            viewBinding.btnSend.setEnabled(true);
            viewBinding.btnSend.setText("重新发送");
            viewBinding.btnSend.setTextColor(Color.WHITE);
            viewBinding.btnSend.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.btn54));

        }

        @Override
        public void onTick(long millisUntilFinished) {
           // Integer division floors the seconds, and 1 is added before the text is appended. For
           // example, 5,400 ms left gives 5 + 1 = 6, so the label counts down to 1 rather than 0.
           viewBinding.btnSend.setText(millisUntilFinished / 1000 + 1 + getString(R.string.text_code_notice));
        }
    }

    /**
     * 启动显示键盘
     */
    private void showInputMethod() {
        // Delayed 300 ms so the input view has taken focus before the keyboard is requested. The
        // task runs on the Timer's own thread, which it ends, and asks for the keyboard on the UI
        // thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                runOnUiThread(() -> {
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.showSoftInput(viewBinding.passwordInputView, 0);
                });
            }
        }, 300);
    }

    private void hideSoftKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(viewBinding.passwordInputView.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views after the activity is gone.
        timer.cancel();
    }

    @Override
    public ActivitySmsCodeVerifyBinding getLayoutView() {
        return ActivitySmsCodeVerifyBinding.inflate(getLayoutInflater());
    }
}
