/*
 * Shows the signed-in phone number and routes each settings row to a screen. The back arrow closes
 * the page, and three rows open WebActivity on the account-cancellation, user-agreement and
 * privacy-policy URLs. The exit icon asks for confirmation before logging out. Logging out clears
 * the stored login data, starts SplashActivity and then asks appManager to finish activities by
 * the splash class, so the app starts over from the splash screen.
 */
package com.galtabex.xy.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.galtabex.xy.R;
import com.galtabex.xy.base.BaseActivity;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.databinding.ActivitySettingBinding;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> {
     @Override
    protected void initView() {
         viewBinding.ivBack.setOnClickListener(view -> finish());
         viewBinding.tvPhoneNumber.setText(loginInfoManager.getPhoneNo());
         viewBinding.ivExit.setOnClickListener(view -> showDialogBeforeExit());
         viewBinding.rlApply.setOnClickListener(view -> {
             Bundle bundle = new Bundle();
             // Passing Constants.logOff is what makes WebActivity show its bottom bar with the
             // cancel-account button.
             bundle.putString(WebActivity.URL, Constants.logOff);
             appManager.startActivity(mContext, WebActivity.class,bundle);
         });
         viewBinding.rlUa.setOnClickListener(view -> {
             Bundle bundle = new Bundle();
             bundle.putString(WebActivity.URL, Constants.userPolicy);
             appManager.startActivity(mContext,WebActivity.class,bundle);
         });
         viewBinding.rlUp.setOnClickListener(view -> {
             Bundle bundle = new Bundle();
             bundle.putString(WebActivity.URL, Constants.privacy);
             appManager.startActivity(mContext,WebActivity.class,bundle);
         });
    }

    @Override
    public ActivitySettingBinding getLayoutView() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }

    private void showDialogBeforeExit() {
        View logoutView = View.inflate(this, R.layout.dialog_exit, null);
        // The dialog uses layout dialog_exit; its cancel button runs the logout and its agree
        // button only closes the dialog.
        final Dialog dialog = new Dialog(this,R.style.Dialog);
        Button btnCancel = logoutView.findViewById(R.id.btn_cancel);
        Button btnAgree = logoutView.findViewById(R.id.btn_agree);
        btnCancel.setOnClickListener(v -> {
            LoginOut();
            dialog.dismiss();
        });
        btnAgree.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(logoutView);
        Window window = dialog.getWindow();
        // getWindow can return null, so the size and centering are applied only when a window
        // exists.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    private void LoginOut() {
        // Login data is cleared before SplashActivity starts, and the splash screen is launched
        // before the other activities are finished.
        loginInfoManager.clearData();
        appManager.startActivity(this, SplashActivity.class);
        appManager.finishAllActivity(SplashActivity.class);
    }
}
