/*
 * Pairs a fixed event code with an optional payload; data stays null until it is set after
 * construction.
 */
package com.galtabex.xy.base;

/**
 * EventBus 事件：code 为 Constants 中的事件码，data 为附带数据。
 */
public class BusEvent<T> {

    private final int code;

    public T data;

    public BusEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
