/*
 * Part of the one-key login stand-in (see com.chuanglan.shanyan_sdk.OneKeyLoginManager): reports
 * the result of the login (token).
 */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
