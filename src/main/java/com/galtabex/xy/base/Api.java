/*
 * Lists the server endpoints as strings, each made by appending a relative path to BASE_URL;
 * callers pass them straight to requests. Every value is fixed when Api first loads. Setting the
 * xy.api.base property after that changes neither these strings nor the page addresses in
 * Constants, which also read BASE_URL.
 */
package com.galtabex.xy.base;

/**
 * 接口地址
 * <p>
 * 所有地址都由同一个服务器地址拼成；默认指向本机 127.0.0.1 上的服务，
 * 可用系统属性 xy.api.base 改成别的地址。
 */
public class Api {

    /** 服务器地址，以 / 结尾 */
    public static final String BASE_URL = System.getProperty("xy.api.base", "http://127.0.0.1:18686/");

    /** 文件（录音、图片）地址 */
    public static final String oss = BASE_URL + "oss";

    //用户
    public static final String getUserInfo = BASE_URL + "api/user/getUserInfo";
    public static final String oneKeyLogin = BASE_URL + "api/user/oneKeyLogin";
    public static final String sendAuthCode = BASE_URL + "api/user/sendAuthCode";
    public static final String loginBySMS = BASE_URL + "api/user/loginBySMS";
    public static final String logOff = BASE_URL + "api/user/logOff";

    //充值
    public static final String getPayWay = BASE_URL + "api/pay/getPayWay";
    /**
     * No shared prefix constant exists, so moving a group on the server means editing each line of
     * that group.
     */
    public static final String getVipMenu = BASE_URL + "api/pay/getVipMenu";
    public static final String createWXOrders = BASE_URL + "api/pay/createWXOrders";
    public static final String createAliOrders = BASE_URL + "api/pay/createAliOrders";

    //通话
    public static final String getCallServer = BASE_URL + "api/call/getCallServer";
    public static final String getCall = BASE_URL + "api/call/getCall";
    public static final String getNewCall = BASE_URL + "api/call/getNewCall";
    public static final String friendCallRecordList = BASE_URL + "api/call/friendCallRecordList";
    public static final String convertText = BASE_URL + "api/call/convertText";
    public static final String advert = BASE_URL + "api/call/advert";

    //好友
    public static final String friendList = BASE_URL + "api/friend/friendList";
    public static final String addUserFriends = BASE_URL + "api/friend/addUserFriends";
    public static final String modifyUserFriends = BASE_URL + "api/friend/modifyUserFriends";

    //消息
    public static final String sysReplyNum = BASE_URL + "api/message/sysReplyNum";
    public static final String userMessageList = BASE_URL + "api/message/userMessageList";
    public static final String sendSms = BASE_URL + "api/message/sendSms";
    public static final String airfoneSend = BASE_URL + "api/message/airfoneSend";
    public static final String airfonePlatform = BASE_URL + "api/message/airfonePlatform";
}
