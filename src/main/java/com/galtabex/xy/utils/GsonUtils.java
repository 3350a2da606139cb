/*
 * Serializes any object to JSON through one Gson instance that every call shares.
 */
package com.galtabex.xy.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * 对象转 JSON 字符串
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
