/*
 * Part of the OkGo replacement (see com.lzy.okgo.OkGo): what GET and POST requests share —
 * parameters, tag, common headers and the call on OkHttp with delivery on the main thread.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ResponseBody;

/**
 * @param <R> the concrete request, returned by the chained setters
 */
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    /**
     * Builds the OkHttp request for the url and params.
     */
    protected abstract okhttp3.Request.Builder newBuilder();

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * A null value is left out.
     */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            params(entry.getKey(), entry.getValue());
        }
        return (R) this;
    }

    /**
     * Sends the request off the main thread; the callback runs on the main thread.
     */
    public void execute(StringCallback callback) {
        okhttp3.Request.Builder builder = newBuilder().tag(tag);
        HttpHeaders headers = OkGo.getInstance().getCommonHeaders();
        for (String name : headers.getNames()) {
            builder.header(name, headers.get(name));
        }
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<>(null, null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // 404 and 5xx go to onError with the headers and no body, as the library does
                boolean success = response.code() != 404 && response.code() < 500;
                try (ResponseBody body = response.body()) {
                    deliver(callback, new Response<>(success ? body.string() : null, response.headers()), success);
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private static void deliver(StringCallback callback, Response<String> response, boolean success) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
