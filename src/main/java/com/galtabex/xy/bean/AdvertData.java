/*
 * Read-only reply holder for the call-screen announcement: text, a visibility flag, and a link
 * with its open mode. Parsing fills the fields, which have no setters.
 */
package com.galtabex.xy.bean;

/**
 * 通话页顶部的公告
 */
public class AdvertData {

    /** 1 显示 */
    private int isValid;
    /** 公告文字 */
    private String copywriter;
    /** 1 在应用内网页打开，其他交给系统打开 */
    private int linkWay;
    private String advertUrl;

    public int getIsValid() {
        return isValid;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public int getLinkWay() {
        return linkWay;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }
}
