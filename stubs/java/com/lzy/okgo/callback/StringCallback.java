/*
 * Part of the OkGo replacement (see com.lzy.okgo.OkGo): the callback of a request, called on
 * the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * onSuccess gets an HTTP answer with its body, onError a 404 or 5xx answer or a failed connection
 * (body null); onFinish follows either.
 */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void onFinish() {
    }
}
