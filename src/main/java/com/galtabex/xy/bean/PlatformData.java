/*
 * Megaphone platform code and name. Unlike the read-only reply holders it has setters, so
 * instances can also be built and edited in code.
 */
package com.galtabex.xy.bean;

/**
 * 传声筒平台
 */
public class PlatformData {

    /** 平台号 */
    private int airfoneCode;
    private String airfoneName;

    public int getAirfoneCode() {
        return airfoneCode;
    }

    public void setAirfoneCode(int airfoneCode) {
        this.airfoneCode = airfoneCode;
    }

    public String getAirfoneName() {
        return airfoneName;
    }

    public void setAirfoneName(String airfoneName) {
        this.airfoneName = airfoneName;
    }
}
