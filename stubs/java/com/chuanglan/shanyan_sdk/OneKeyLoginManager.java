/*
 * Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), a carrier sign-in
 * service that no registry here serves and that cannot be reached from here. It shows no auth
 * page; the device's own SIM number (TelephonyManager line 1) stands for the carrier's answer:
 * with a number, the open listener gets 1000 and the login listener 1000 with
 * {"token":"sy_<number>"}; with none (no number, no permission to read it, or no init), the open
 * listener gets 1023 and the login listener nothing. init always reports 1022 (success).
 * Results are posted to the main thread.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * 一键登录
 */
public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private Context context;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, InitListener listener) {
        this.context = context.getApplicationContext();
        post(() -> listener.getInitStatus(1022, "init success"));
    }

    /**
     * 预取号：1022 when the SIM number can be read, otherwise 1023.
     */
    public void getPhoneInfo(GetPhoneInfoListener listener) {
        boolean hasNumber = phoneNumber() != null;
        post(() -> listener.getPhoneInfoStatus(hasNumber ? 1022 : 1023, hasNumber ? "success" : "no phone number"));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void setLoadingVisibility(boolean visible) {
    }

    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        String number = phoneNumber();
        if (number == null) {
            post(() -> openListener.getOpenLoginAuthStatus(1023, "no phone number"));
            return;
        }
        post(() -> {
            openListener.getOpenLoginAuthStatus(1000, "open success");
            loginListener.getOneKeyLoginStatus(1000, "{\"token\":\"sy_" + number + "\"}");
        });
    }

    /**
     * There is no auth page to close.
     */
    public void finishAuthActivity() {
    }

    /**
     * The SIM's line 1 number, or null.
     */
    private String phoneNumber() {
        if (context == null) {
            return null;
        }
        try {
            String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            return TextUtils.isEmpty(number) ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
