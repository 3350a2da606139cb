/*
 * Shows a web page from the URL passed under URL, with a progress bar while loading, the page
 * title as the toolbar title and an error hint with retry when loading fails. When the URL is the
 * account-cancellation address, a bottom bar appears whose button posts the log-off request. On
 * success that request clears login data and restarts at SplashActivity. Page scripts can close
 * the screen through closeTeachPages on the "android" bridge, and back steps through page history.
 * The WebView's resume, pause and destroy follow the activity's.
 */
package com.galtabex.xy.ui.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseActivity;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.databinding.ActivityWebBinding;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.widget.LoadingDialog;
import com.galtabex.xy.widget.web.HandlerAction;
import com.galtabex.xy.widget.web.HintLayout;
import com.galtabex.xy.widget.web.StatusAction;
import com.galtabex.xy.widget.web.WebBrowserView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 网页
 */
public class WebActivity extends BaseActivity<ActivityWebBinding> implements HandlerAction, StatusAction {

    /**
     * Intent extra key for the page address; callers put the URL under it.
     */
    public static final String URL = "url";

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(URL);
        if (url != null) {
            // Only the account-cancellation URL shows the bottom bar holding the log-off button.
            if (url.equals(Constants.logOff)) {
                viewBinding.flBottom.setVisibility(View.VISIBLE);
            }
        }
        LogUtils.d("WebActivity url =" + url);
        initData(url);
    }

    @Override
    protected void initView() {
        // clearCache(true) also drops disk-cached files, so pages are fetched afresh.
        viewBinding.webView.clearCache(true);
        viewBinding.ivLeft.setOnClickListener(view -> finish());
        viewBinding.ivLogOff.setOnClickListener(view -> logOff());
    }

    /**
     * Posts to the log-off endpoint with no parameters of its own. On a SUCCESS code it clears
     * login data and restarts at SplashActivity, as the settings logout does.
     */
    private void logOff() {
        LoadingDialog.showDialog(this);
        OkGo.<String>post(Api.logOff)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String loginInfo = response.body();
                        LogUtils.d("logininfo = " + loginInfo);
                        if (loginInfo != null) {
                            Gson gson = new Gson();
                            BaseBean loginBean = gson.fromJson(loginInfo, BaseBean.class);
                            if (loginBean.getCode() == Constants.SUCCESS) {
                                loginInfoManager.clearData();
                                appManager.startActivity(mContext, SplashActivity.class);
                                appManager.finishAllActivity(SplashActivity.class);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Failures leave the user on the page with no message once the dialog
                        // closes.
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDialog.dismissDialog();
                    }
                });
    }


    @Override
    public HintLayout getHintLayout() {
        return viewBinding.hlBrowserHint;
    }

    private void initData(String url) {
        // The clients and the JavaScript bridge are set before loadUrl so the first page load
        // already uses them.
        viewBinding.webView.setBrowserViewClient(new MyBrowserViewClient());
        viewBinding.webView.setBrowserChromeClient(new MyBrowserChromeClient(viewBinding.webView));
        // Exposes this activity to page scripts as window.android; only methods marked
        // @JavascriptInterface are callable.
        viewBinding.webView.addJavascriptInterface(this, "android");
        viewBinding.webView.loadUrl(url);
    }

    private void reload() {
        viewBinding.webView.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and leaves the activity only when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewBinding.webView.canGoBack()) {
                viewBinding.webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        viewBinding.webView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        viewBinding.webView.onPause();
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        viewBinding.webView.onDestroy();
        super.onDestroy();
    }



    @Override
    public ActivityWebBinding getLayoutView() {
        return ActivityWebBinding.inflate(getLayoutInflater());
    }

    @JavascriptInterface
    public void closeTeachPages() {  //提供给H5加载JS，来退出当前页面
       // Bridge calls arrive off the UI thread, so the click on the back arrow, which finishes the
       // page, is run on that thread.
       runOnUiThread(() ->viewBinding.ivLeft.performClick() );
    }


    private class MyBrowserViewClient extends WebBrowserView.BrowserViewClient {

        @Override
        public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
            // Shows the error hint through post; tapping its retry reloads the current page.
            post(() -> showError(v -> reload()));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            viewBinding.pbBrowserProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            viewBinding.pbBrowserProgress.setVisibility(View.GONE);
        }
    }

    private class MyBrowserChromeClient extends WebBrowserView.BrowserChromeClient {

        private MyBrowserChromeClient(WebBrowserView browserView) {
            super(browserView);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A null title is ignored and the previous text kept.
            if (title != null) {
                viewBinding.tvTitle.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView reports progress as 0 to 100, and the value is fed straight into the bar.
            viewBinding.pbBrowserProgress.setProgress(newProgress);
        }
    }


}
