/*
 * Runs at app start. If the first-open flag is set, it shows the privacy agreement dialog and
 * initializes the one-key login SDK and tracking only when the user agrees. Otherwise it
 * initializes them at once and, after two seconds, opens LoginActivity or MainActivity depending
 * on whether an authorization is stored.
 */
package com.galtabex.xy.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.galtabex.xy.base.BaseActivity;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.databinding.ActivitySplashLayoutBinding;
import com.galtabex.xy.ui.dialog.DialogPrivateAgreement;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.utils.Tools;

/**
 * 闪屏页面
 */
public class SplashActivity extends BaseActivity<ActivitySplashLayoutBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // With the flag set, the SDKs start only once the agreement is accepted, and this branch
        // schedules no routing.
        if (spUtil.getBooleanTrue(Constants.isFirstOpenApp)) {
            DialogPrivateAgreement agreementDialog = new DialogPrivateAgreement(this);
            agreementDialog.setAgreeListener(this::initSDK);
            agreementDialog.show();
        } else {
            initSDK();
            new Handler().postDelayed(this::loginOrEnter, 2000);
        }
    }

    private void initSDK() {
        initOneKeyLoginSdk();
        initTrack();
    }

    /**
     * 初始化一键登录SDK
     */
    private void initOneKeyLoginSdk() {
        LogUtils.d("闪验一键登录初始化sdk");
        OneKeyLoginManager.getInstance().setDebug(false);
        // The callback goes further only for result code 1022, prefetching phone info when a
        // stored authorization exists.
        OneKeyLoginManager.getInstance().init(getApplicationContext(), Constants.SY_APP_ID, (code, result) -> {
            LogUtils.d("一键登录：" + code+"----"+result);
            if (code == 1022) {
                String authorization =spUtil.getString(Constants.authorization);
                if (!authorization.isEmpty()){
                    OneKeyLoginManager.getInstance().getPhoneInfo((phoneCode, phoneResult) -> LogUtils.d("预取手机号：" + phoneCode+"---"+phoneResult));
                }
            }

        });
    }

    /**
     * 初始化track
     */
    private void initTrack() {
        Tools.trackingInit();
    }

    private void loginOrEnter() {
        // An empty stored authorization sends the user to login; otherwise they go straight to the
        // main screen.
        if (spUtil.getString(Constants.authorization).isEmpty()) {
            appManager.startActivity(this, LoginActivity.class);

        } else {
            appManager.startActivity(this, MainActivity.class);
        }
        // Finishing removes the splash screen so back does not return to it.
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    public ActivitySplashLayoutBinding getLayoutView() {
        return ActivitySplashLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean haveStatusBarBlock() {
        return false;
    }


}
