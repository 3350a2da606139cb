/*
 * Part of the one-key login stand-in (see com.chuanglan.shanyan_sdk.OneKeyLoginManager): reports
 * the result of getPhoneInfo.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
