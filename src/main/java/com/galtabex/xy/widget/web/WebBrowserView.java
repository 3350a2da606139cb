/*
 * WebView subclass that turns on JavaScript when it is constructed and accepts only its own nested
 * client subclasses through typed setters. onDestroy stops any loading first and then destroys the
 * view.
 */
package com.galtabex.xy.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页控件：开启 JavaScript（页面通过 addJavascriptInterface 调用 App），
 * 页面内的链接都在本控件中打开。
 */
public class WebBrowserView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public WebBrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * The typed parameter means only BrowserViewClient instances, or subclasses of it, can be
     * installed here.
     */
    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    /**
     * 页面销毁时调用，停止加载并释放 WebView
     */
    public void onDestroy() {
        stopLoading();
        destroy();
    }

    /**
     * 页面加载回调；设置后链接在本控件内打开
     */
    public static class BrowserViewClient extends WebViewClient {
    }

    /**
     * 标题、进度等回调
     */
    public static class BrowserChromeClient extends WebChromeClient {

        public BrowserChromeClient(WebBrowserView webView) {
        }
    }
}
