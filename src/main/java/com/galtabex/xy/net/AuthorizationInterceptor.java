/*
 * Attaches two stored header values to each outgoing OkHttp request and then reacts to the HTTP
 * status of the reply. A 401 opens the SMS login screen in a fresh task and clears the saved login
 * data. A 200 body is read, toasted if its body-level code is 1, and rebuilt for the caller. Any
 * 5xx posts a server-error toast. Toasts go through a Handler because intercept may run off the
 * main thread.
 */
package com.galtabex.xy.net;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtabex.xy.XYApplication;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.ui.activity.SmsCodeLoginActivity;
import com.galtabex.xy.utils.AppManager;
import com.galtabex.xy.utils.LoginInfoManager;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AuthorizationInterceptor implements Interceptor {

    private final Context context;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the interceptor. That thread must have a looper, and posted toasts run there.
     */
    private final Handler handler;

    public AuthorizationInterceptor(Context context) {
        this.context = context;
        this.handler = new Handler();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Both headers are read from spUtil on every request, so a token saved after login applies
        // to the next call without rebuilding the client.
        Request request = chain.request().newBuilder()
                .header("apiInfo", XYApplication.spUtil.getString(Constants.apiHeaderInfo))
                .header("Authorization", XYApplication.spUtil.getString(Constants.authorization))
                .build();

        Response response = chain.proceed(request);
        int code = response.code();
        LogUtils.d("http code = " + response.code());
        // The 401 response itself is still returned unchanged at the end, because it matches
        // neither branch below.
        if (code == 401) {
            Intent intent = new Intent(context, SmsCodeLoginActivity.class);
            // NEW_TASK is needed when context is not an Activity; together with CLEAR_TASK it
            // leaves the login screen as the only activity in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            AppManager.getInstance().finishAllActivity(SmsCodeLoginActivity.class);
            //主动算退出，清空一切数据
            LoginInfoManager.getInstance().clearData();
        }

        if (code == 200 && response.body() != null) {
            // string() consumes the one-shot body, which is why a new ResponseBody with the same
            // content type and text is built before returning.
            String json = response.body().string();
            BaseBean<Object> baseBean = new Gson().fromJson(json, new TypeToken<BaseBean<Object>>() {
            }.getType());
            // A body-level code of 1 has its message toasted even though HTTP said 200; the body
            // is passed on to the caller either way.
            if (baseBean.getCode() == 1)
                handler.post(() -> ToastUtil.showShortToast(context, baseBean.getMessage()));

            ResponseBody newBody = ResponseBody.create(response.body().contentType(), json);
            return response.newBuilder().body(newBody).build();
        }
        if (code >= 500) {
            handler.post(() -> ToastUtil.showShortToast(context, "服务器出错了！"));
        }
        return response;
    }
}
