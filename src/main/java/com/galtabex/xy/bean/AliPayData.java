/*
 * Read-only holder for the order number and amount taken from an Alipay order's business content.
 */
package com.galtabex.xy.bean;

/**
 * 支付宝订单串里的业务参数（biz_content）
 */
public class AliPayData {

    /** 订单号 */
    private String out_trade_no;
    /** 金额（元） */
    private String total_amount;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getTotal_amount() {
        return total_amount;
    }
}
