/*
 * Part of the one-key login stand-in (see com.chuanglan.shanyan_sdk.OneKeyLoginManager): reports
 * the result of init.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
