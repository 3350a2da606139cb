package com.galtabex.xy;

import android.app.Application;

import com.galtabex.xy.net.AuthorizationInterceptor;
import com.galtabex.xy.utils.SPUtil;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

/**
 * 应用入口：保存全局的 Application 和 SPUtil，并初始化网络请求。
 */
public class XYApplication extends Application {

    public static XYApplication application;

    public static SPUtil spUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        spUtil = new SPUtil(this);
        // 每个请求都经过拦截器，由它加上 apiInfo、Authorization 请求头并处理 401
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthorizationInterceptor(this))
                .build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
    }
}
