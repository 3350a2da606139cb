/*
 * Part of the one-key login stand-in (see com.chuanglan.shanyan_sdk.OneKeyLoginManager): reports
 * the result of the auth page opening.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
