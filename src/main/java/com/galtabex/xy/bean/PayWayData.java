/*
 * Read-only payment option. payWay is the same kind of code that VProductSetupInfo.payWay uses,
 * and isDefault marks the preselected option.
 */
package com.galtabex.xy.bean;

/**
 * 支付方式
 */
public class PayWayData {

    /** WEI_XIN 或 ALIPAY */
    private String payWay;
    private String payName;
    /** 1 默认选中 */
    private int isDefault;

    public String getPayWay() {
        return payWay;
    }

    public String getPayName() {
        return payName;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
