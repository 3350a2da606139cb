/*
 * Part of the OkGo replacement (see com.lzy.okgo.OkGo): the answer handed to a callback.
 */
package com.lzy.okgo.model;

import okhttp3.Headers;

public class Response<T> {
    private final T body;
    private final Headers headers;

    public Response(T body, Headers headers) {
        this.body = body;
        this.headers = headers;
    }

    /**
     * 响应体，连接失败或 404、5xx 时为 null
     */
    public T body() {
        return body;
    }

    /**
     * 响应头，连接失败时为 null
     */
    public Headers headers() {
        return headers;
    }
}
