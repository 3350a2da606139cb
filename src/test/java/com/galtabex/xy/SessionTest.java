/*
 * Covers the logged-in session outside recharge: settings exit and its cancel, the policy and
 * log-off web pages, and WebActivity's progress, title, error hint and back handling. It also
 * covers header forwarding when the server fails and how an unknown token ends the session. Tests
 * log in through the test server, drive screens with launch and click, and read started intents
 * with nextStarted. assertLoggedOut requires the three stored login keys to be empty and the login
 * manager to hold no data.
 */
package com.galtabex.xy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtabex.xy.base.Constants;
import com.galtabex.xy.ui.activity.MainActivity;
import com.galtabex.xy.ui.activity.SettingActivity;
import com.galtabex.xy.ui.activity.SmsCodeLoginActivity;
import com.galtabex.xy.ui.activity.SmsCodeVerifyActivity;
import com.galtabex.xy.ui.activity.SplashActivity;
import com.galtabex.xy.ui.activity.WebActivity;
import com.galtabex.xy.utils.LoginInfoManager;
import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

public class SessionTest extends AppTestCase {

    @Test
    public void settingsShowsPhoneAndExitLogsOut() throws Exception {
        String phone = newPhone();
        login(phone);
        // A web page opened first, so the exit can be seen finishing screens below settings as
        // well.
        WebActivity behind = web(Constants.userPolicy);
        SettingActivity setting = launch(SettingActivity.class);
        assertTrue(allText(setting.getWindow().getDecorView()).contains(phone));
        click(setting.findViewById(R.id.ivExit));
        // In this dialog btn_cancel confirms the exit; btn_agree, in the next test, keeps the
        // session.
        click(lastDialog().findViewById(R.id.btn_cancel));
        assertLoggedOut();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(setting.isFinishing() && behind.isFinishing());
        // Exit only clears local login; the user still exists on the server.
        assertTrue(server.hasUser(phone));
    }

    @Test
    public void settingsExitCanBeCancelledAndRowsOpenPages() throws Exception {
        login(newPhone());
        SettingActivity setting = launch(SettingActivity.class);
        click(setting.findViewById(R.id.ivExit));
        Dialog dialog = lastDialog();
        click(dialog.findViewById(R.id.btn_agree));
        assertFalse(dialog.isShowing() || setting.isFinishing());
        // The stored token is still there after backing out.
        assertFalse(XYApplication.spUtil.getString(Constants.authorization).isEmpty());
        // Each row opens WebActivity with its own URL, paired by index across the two arrays.
        int[] rows = {R.id.rlUa, R.id.rlUp, R.id.rlApply};
        String[] urls = {Constants.userPolicy, Constants.privacy, Constants.logOff};
        for (int i = 0; i < rows.length; i++) {
            click(setting.findViewById(rows[i]));
            Intent page = nextStarted();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra(WebActivity.URL));
        }
    }

    @Test
    public void logOffPageDeletesAccountAndReturnsToSplash() throws Exception {
        String phone = newPhone();
        login(phone);
        WebActivity page = web(Constants.logOff);
        // The bottom bar with the log-off button shows on the log-off URL; the privacy page test
        // expects it gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.flBottom).getVisibility());
        assertEquals(Constants.logOff, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        click(page.findViewById(R.id.ivLogOff));
        // Unlike exit, log-off deletes the user on the server.
        assertFalse(server.hasUser(phone));
        assertLoggedOut();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void userInfoErrorPageLeavesTheLoginAsItWas() throws Exception {
        login(newPhone());
        // With getUserInfo answered by a 403 HTML page while MainActivity starts, isNewUser must
        // stay 1 as stored at login.
        answering("getUserInfo", 403, "<html>Forbidden</html>", () -> launch(MainActivity.class));
        assertEquals(1, LoginInfoManager.getInstance().getLoginInfoData().getIsNewUser());
    }

    @Test
    public void webPageShowsProgressTitleErrorAndWalksBack() {
        WebActivity page = web(Constants.privacy);
        WebView webView = page.findViewById(R.id.webView);
        ShadowWebView engine = shadowOf(webView);
        ProgressBar progress = page.findViewById(R.id.pb_browser_progress);
        assertEquals(View.GONE, page.findViewById(R.id.flBottom).getVisibility());
        assertEquals(Constants.privacy, engine.getLastLoadedUrl());

        // ShadowWebView loads nothing, so the client callbacks are called by hand: progress 40
        // shows the bar at 40, the title goes to the title view, and finishing hides the bar.
        engine.getWebViewClient().onPageStarted(webView, Constants.privacy, null);
        engine.getWebChromeClient().onProgressChanged(webView, 40);
        engine.getWebChromeClient().onReceivedTitle(webView, "隐私协议");
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        engine.getWebViewClient().onPageFinished(webView, Constants.privacy);
        assertEquals(View.GONE, progress.getVisibility());

        engine.getWebViewClient().onReceivedError(webView, -2, "failed", Constants.privacy);
        // settle lets the error hint be shown before it is read.
        settle();
        ViewGroup hint = page.findViewById(R.id.hl_browser_hint);
        assertTrue(allText(hint).contains("加载失败，点击重试"));
        // The hint's last child is the retry target; one click must reload once and remove the
        // failure text.
        click(hint.getChildAt(hint.getChildCount() - 1));
        assertEquals(1, engine.getReloadInvocations());
        assertFalse(allText(hint).contains("加载失败"));

        // With history, back is consumed, goes back once, and leaves the page open.
        engine.setCanGoBack(true);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, engine.getGoBackInvocations());
        assertFalse(page.isFinishing());
        ((WebActivity) engine.getJavascriptInterface("android")).closeTeachPages();
        assertTrue(page.isFinishing());
    }

    @Test
    public void everyRequestCarriesStoredHeadersAndServerErrorIsToasted() throws Exception {
        login(newPhone());
        AtomicReference<Headers> received = new AtomicReference<>();
        // A JDK HttpServer on a random loopback port answers every path with 502 and an HTML page,
        // keeping the request headers it saw.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            received.set(ex.getRequestHeaders());
            byte[] page = "<html>Bad Gateway</html>".getBytes();
            ex.sendResponseHeaders(502, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        failing.start();
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // after the app's interceptor, the request goes to the failing server instead
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().port(failing.getAddress().getPort()).build()).build())).build());
        SmsCodeLoginActivity screen = launch(SmsCodeLoginActivity.class);
        try {
            requestCode(screen, newPhone());
            // The 502 HTML answer must surface as the server-error toast.
            assertTrue(waitFor(() -> "服务器出错了！".equals(lastToast()), 5000));
            settle();
        } finally {
            // The original client and server state are put back even if the wait fails.
            OkGo.getInstance().setOkHttpClient(client);
            failing.stop(0);
        }
        // The headers that arrived equal the stored authorization and api info values.
        assertEquals(XYApplication.spUtil.getString(Constants.authorization), received.get().getFirst("Authorization"));
        assertEquals(XYApplication.spUtil.getString(Constants.apiHeaderInfo), received.get().getFirst("apiInfo"));
        // After the failure the last dialog is closed and nothing has started; a second tap, with
        // the normal client, opens the verify screen.
        assertFalse(lastDialog().isShowing());
        assertNull(nextStarted());
        click(screen.findViewById(R.id.btnGetCode));
        assertEquals(SmsCodeVerifyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unknownTokenOpensSmsLoginAndClearsLogin() throws Exception {
        String phone = newPhone();
        login(phone);
        // A token the server does not know; the log-off tap below makes the first request with it.
        XYApplication.spUtil.putString(Constants.authorization, "expired");
        WebActivity page = web(Constants.logOff);
        click(page.findViewById(R.id.ivLogOff));
        Intent next = nextStarted();
        assertEquals(SmsCodeLoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK, so the SMS login screen replaces the whole task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertLoggedOut();
        assertTrue(page.isFinishing());
        // The rejected request deleted nothing, so the user still exists on the server.
        assertTrue(server.hasUser(phone));
    }

    @Test
    public void unknownTokenAtStartEndsSessionFromMain() throws Exception {
        login(newPhone());
        XYApplication.spUtil.putString(Constants.authorization, "expired");
        // With first-open off, advancing 2000 ms past the splash leads to MainActivity, where the
        // unknown token ends the session.
        XYApplication.spUtil.putBoolean(Constants.isFirstOpenApp, false);
        launch(SplashActivity.class);
        advance(2000);
        MainActivity main = follow(MainActivity.class);
        Intent next = nextStarted();
        assertEquals(SmsCodeLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertLoggedOut();
        assertTrue(main.isFinishing());
    }

    private WebActivity web(String url) {
        return launch(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.URL, url));
    }

    private static void assertLoggedOut() {
        // Each key must read back empty; the key name is the failure message.
        for (String key : new String[]{Constants.authorization, Constants.userPhone, Constants.loginInfo}) {
            assertTrue(key, XYApplication.spUtil.getString(key).isEmpty());
        }
        assertNull(LoginInfoManager.getInstance().getLoginInfoData());
    }
}
