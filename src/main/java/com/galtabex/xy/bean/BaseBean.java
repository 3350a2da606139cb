/*
 * Read-only wrapper of a reply; callers compare code with values in Constants and read data as the
 * type they asked for.
 */
package com.galtabex.xy.bean;

/**
 * 接口返回的外层数据 {"code":..,"message":..,"data":..}
 */
public class BaseBean<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
