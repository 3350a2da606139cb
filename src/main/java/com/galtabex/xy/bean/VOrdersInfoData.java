/*
 * Read-only payment order reply. It holds the order number and amount for display, plus appId,
 * partnerId, prepayId, nonceStr, timeStamp and sign, the fields a WeChat Pay app request is built
 * from.
 */
package com.galtabex.xy.bean;

/**
 * 微信支付订单
 */
public class VOrdersInfoData {

    private String orderNo;
    /** 金额（元） */
    private String orderAmount;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
