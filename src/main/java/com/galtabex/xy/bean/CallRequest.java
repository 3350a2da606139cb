package com.galtabex.xy.bean;

/**
 * 给好友打电话的请求体
 */
public class CallRequest {

    /** 用户 id */
    public int uid;
    /** 被叫号码 */
    public String callee;
}
