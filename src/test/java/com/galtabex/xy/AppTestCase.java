package com.galtabex.xy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.bean.LoginInfoData;
import com.galtabex.xy.utils.LoginInfoManager;
import com.galtabex.xy.utils.XYUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import stubserver.StubServer;

/**
 * Runs the app as its host would: XYApplication from the manifest, activities through Robolectric,
 * requests to the in-process stub server. Follows the activities the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private static int nextPhone;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // the app's singletons outlive one test in the sandbox: start each test logged out
        Field instance = LoginInfoManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        OkGo.getInstance().getCommonHeaders().remove("apiInfo");
        OkGo.getInstance().getCommonHeaders().remove("Authorization");
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        settle();
    }

    /** A phone number no other test uses. */
    protected static String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + nextPhone++) % 100_000_000);
    }

    /** Launches an activity the way the system does and keeps its controller for the tear-down. */
    protected <A extends Activity> A launch(Class<A> cls, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent);
        controllers.add(controller);
        controller.setup();
        settle();
        return controller.get();
    }

    protected <A extends Activity> A launch(Class<A> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The next activity the app asked to start, or null. */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launches the next activity the app asked to start; fails if it is not of the given class. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A follow(Class<A> expected) {
        Intent intent = nextStarted();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return launch(expected, intent);
    }

    /** Runs the main looper until no request is in flight and nothing is queued. */
    protected static void settle() {
        waitFor(() -> false, 0);
    }

    /** Runs the main looper (and requests) until the condition holds; false after the time-out. */
    protected static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + Math.max(timeoutMillis, 5000);
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        int quiet = 0;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            boolean busy = client.dispatcher().runningCallsCount() > 0
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            if (timeoutMillis == 0 && quiet > 3) return false;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return condition.getAsBoolean();
    }

    /** Moves the main looper's clock on, running what falls due. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /**
     * Logs a user in through the stub server's SMS login and stores it as SmsCodeVerifyActivity
     * does, so a test can start on a screen behind the login.
     */
    protected static LoginInfoData login(String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        post(http, Api.sendAuthCode, "mobile", phone, "type", "1");
        Response response = post(http, Api.loginBySMS, "phone", phone, "smsCode", server.lastSmsCode(phone));
        BaseBean<LoginInfoData> bean = new Gson().fromJson(response.body().string(),
                new TypeToken<BaseBean<LoginInfoData>>() {}.getType());
        LoginInfoManager.getInstance().saveLoginInfo(bean.getData());
        XYApplication.spUtil.putString(Constants.authorization, response.header("Authorization"));
        XYUtil.initHeadersJson(RuntimeEnvironment.getApplication());
        return bean.getData();
    }

    /** Buys and pays (a test's own call) the first product of a type: 2 call, 3 whisper, 5 megaphone. */
    protected static void grantVip(String phone, int productType) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String token = XYApplication.spUtil.getString(Constants.authorization);
        Response menu = http.newCall(new Request.Builder().header("Authorization", token)
                .url(Api.getVipMenu + "?productType=" + productType).build()).execute();
        JsonObject product = new Gson().fromJson(menu.body().string(), JsonObject.class)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        String setupId = "";
        for (JsonElement setup : product.getAsJsonArray("productSetupInfoList")) {
            if ("ALIPAY".equals(setup.getAsJsonObject().get("payWay").getAsString())) {
                setupId = setup.getAsJsonObject().get("productSetupId").getAsString();
            }
        }
        http.newCall(new Request.Builder().header("Authorization", token).url(Api.createAliOrders)
                .post(new FormBody.Builder().add("payWay", "ALIPAY").add("productCode", product.get("productCode").getAsString())
                        .add("productSetupId", setupId).build())
                .build()).execute().close();
        if (!server.markOrderPaid(server.lastOrderNo(phone))) throw new AssertionError("no order to pay");
        login(phone);
    }

    /**
     * Runs the steps while requests to the api path get the given answer in place of the server's,
     * after the app's own interceptor; code 0: the connection fails, as without network.
     */
    protected static void answering(String path, int code, String body, Runnable steps) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            if (!chain.request().url().encodedPath().endsWith(path)) return chain.proceed(chain.request());
            if (code == 0) throw new IOException("no network");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                    .body(ResponseBody.create(MediaType.parse("text/html"), body)).build();
        }).build());
        try {
            steps.run();
        } finally {
            OkGo.getInstance().setOkHttpClient(client);
        }
    }

    private static Response post(OkHttpClient http, String url, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        return http.newCall(new Request.Builder().url(url).post(form.build()).build()).execute();
    }

    /** Text of the latest toast (ToastUtil's custom view or a plain one), or null. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : allText(view);
    }

    protected static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every visible text below a view, joined by '|'. */
    protected static String allText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() == 0 ? "" : "|").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Ticks the agreement, enters the phone number and taps "get code" on the SMS login screen. */
    protected static void requestCode(Activity smsLogin, String phone) {
        ((CompoundButton) smsLogin.findViewById(R.id.rBtnAg)).setChecked(true);
        ((EditText) smsLogin.findViewById(R.id.etPhone)).setText(phone);
        click(smsLogin.findViewById(R.id.btnGetCode));
    }

    protected static void click(View view) {
        view.performClick();
        settle();
    }
}
