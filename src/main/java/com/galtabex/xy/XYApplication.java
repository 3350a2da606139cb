/*
 * Prepares process-wide state before any screen runs. The class-load block registers the default
 * refresh header and footer factories. onCreate then publishes the application and one SPUtil
 * through static fields, and gives OkGo a single OkHttp client that its requests use.
 */
package com.galtabex.xy;

import android.app.Application;

import com.galtabex.xy.net.AuthorizationInterceptor;
import com.galtabex.xy.utils.SPUtil;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.OkHttpClient;

/**
 * 应用入口：保存全局的 Application 和 SPUtil，并初始化网络请求。
 */
public class XYApplication extends Application {

    /**
     * Null until onCreate assigns it, so static code that runs earlier sees null.
     */
    public static XYApplication application;

    /**
     * BaseActivity copies this in its own onCreate; Application.onCreate runs before any activity
     * is created, so it is already set by then.
     */
    public static SPUtil spUtil;

    static {
        // 刷新控件本身没有头部和底部视图，没有它们就不能下拉刷新、上拉加载
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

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
