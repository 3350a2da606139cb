/*
 * Collects app-wide fixed values: reply codes checked against BaseBean.getCode(), EventBus event
 * codes, SharedPreferences keys, third-party SDK keys and web page addresses built from
 * Api.BASE_URL.
 */
package com.galtabex.xy.base;

/**
 * 常量
 */
public class Constants {

    //接口返回码
    /** 成功 */
    public static final int SUCCESS = 200;
    /** 不是悄悄话会员；此值及以上都是“没有会员”类的返回码 */
    public static final int NO_SMS_VIP = 601;
    /** 悄悄话次数用完 */
    public static final int NO_SMS_COUNT = 602;
    /** 不是通话会员 */
    public static final int NO_CALL_VIP = 603;
    /** 不是传声筒会员 */
    public static final int NO_AIRFONE_VIP = 604;
    /** 传声筒次数用完 */
    public static final int NO_AIRFONE_COUNT = 605;

    //EventBus事件码
    public static final int WX_PAY_SUCCESS = 1001;
    /**
     * Subscribers compare these with BusEvent.getCode(); each must stay unique, or one subscriber
     * reacts to another's event.
     */
    public static final int FRIEND_DETAILS_TO_WHISPER = 1002;
    public static final int FRIEND_DETAILS_TO_MEGAPHONE = 1003;
    public static final int UPDATE_FRIEND_DETAILS = 1004;

    //SharedPreferences key
    public static final String isFirstOpenApp = "isFirstOpenApp";
    /**
     * These strings name stored preference entries; renaming one leaves values already saved under
     * the old name unread.
     */
    public static final String authorization = "authorization";
    public static final String apiHeaderInfo = "apiHeaderInfo";
    public static final String userPhone = "userPhone";
    public static final String userId = "userId";
    public static final String loginInfo = "loginInfo";

    //第三方SDK
    /** 闪验 */
    public static final String SY_APP_ID = "xy-sy-app-id";
    public static final String SY_APP_KEY = "xy-sy-app-key";
    /** 美洽 */
    public static final String MQ_APP_KEY = "xy-mq-app-key";
    /** 热力 */
    public static final String RL_APP_KEY = "xy-rl-app-key";

    //页面地址
    public static final String userPolicy = Api.BASE_URL + "page/userPolicy.html";
    public static final String privacy = Api.BASE_URL + "page/privacy.html";
    public static final String logOff = Api.BASE_URL + "page/logOff.html";
    public static final String renew = Api.BASE_URL + "page/renew.html";
    public static final String help = Api.BASE_URL + "page/help.html";
    public static final String beiAnHao = Api.BASE_URL + "page/beiAnHao.html";
}
