/*
 * Holds the logged-in user's data as a lazily created singleton, with an in-memory cache backed by
 * the app's SPUtil preferences. saveLoginInfo fills the cache and stores the whole record as Gson
 * JSON, plus the phone number and user id under separate keys. The getters answer from the cache
 * when it is set and otherwise from preferences; getLoginInfoData re-parses the JSON into the
 * cache. clearData empties both and strips the Authorization and apiInfo headers from OkGo's
 * common headers, so later requests carry neither.
 */
package com.galtabex.xy.utils;

import com.google.gson.Gson;
import com.galtabex.xy.XYApplication;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.LoginInfoData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

public class LoginInfoManager {

    private LoginInfoData mLoginInfoData;

    private static LoginInfoManager instance;

    public static LoginInfoManager getInstance() {
        if (instance == null) {
            instance = new LoginInfoManager();
        }
        return instance;
    }

    /**
     * 保存登录数据
     *
     * @param loginInfoData
     */
    public void saveLoginInfo(LoginInfoData loginInfoData) {
        // The argument and its user must be non-null. The cache is set before the user is read, so
        // a null user leaves the cache changed but writes nothing to preferences.
        mLoginInfoData = loginInfoData;
        Gson gson = new Gson();
        String userInfo = gson.toJson(mLoginInfoData);
        LogUtils.d("loginInfoData = " + userInfo);
        //保存手机号
        XYApplication.spUtil.putString(Constants.userPhone,
                mLoginInfoData.getUser().getPhoneNo());
        //保存id
        XYApplication.spUtil.putInt(Constants.userId,
                mLoginInfoData.getUser().getUserId());
        //保存用户信息
        XYApplication.spUtil.putString(Constants.loginInfo, userInfo);

    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public LoginInfoData getLoginInfoData() {
        if (mLoginInfoData != null) {
            return mLoginInfoData;
        }
        String userInfo = XYApplication.spUtil.getString(Constants.loginInfo);

        // Parses the stored JSON once and caches it, so later calls skip preferences until
        // clearData resets the field.
        return mLoginInfoData = new Gson().fromJson(userInfo, LoginInfoData.class);
    }


    public String getPhoneNo() {
        if (mLoginInfoData != null) {
            return mLoginInfoData.getUser().getPhoneNo();
        }
        // Reads the separately stored phone key so the JSON need not be parsed; SPUtil returns an
        // empty string when the key is absent.
        return XYApplication.spUtil.getString(Constants.userPhone);
    }


    public int getUserId() {
        if (mLoginInfoData != null) {
            return mLoginInfoData.getUser().getUserId();
        }
        // Returns 0 when no id has been saved, since SPUtil.getInt defaults to 0.
        return XYApplication.spUtil.getInt(Constants.userId);
    }


    /**
     * 退出登录后，清空所有数据
     */
    public void clearData() {

        // Resetting the cache first makes the getters fall through to the preference keys removed
        // below.
        mLoginInfoData = null;
        XYApplication.spUtil.remove(Constants.userPhone);
        XYApplication.spUtil.remove(Constants.authorization);
        XYApplication.spUtil.remove(Constants.userId);
        XYApplication.spUtil.remove(Constants.loginInfo);

        //请求key删除
        HttpHeaders commonHeaders = OkGo.getInstance().getCommonHeaders();
        if (commonHeaders != null) {
            // Removing these from OkGo's common headers keeps them off every later request sent
            // through OkGo.
            commonHeaders.remove("apiInfo");
            commonHeaders.remove("Authorization");
        }
    }
}
