/*
 * Drives the recharge screens through Robolectric against the test server. Helpers launch
 * RechargeActivity with a menu type, read a view's text, and lay out a RecyclerView row so it can
 * be clicked. They also walk through the product card, agreement box and buy button to the pay-way
 * dialog. Tests check the shown product lists, pay-way rules and the Alipay and WeChat results.
 * They also check the purchase or register events added to the tracking manager's events list, by
 * comparing its size before and after. A static PayTask flag makes Alipay report success and is
 * reset after each test. Other tests alter the server's product data or the APK path to change the
 * list.
 */
package com.galtabex.xy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.galtabex.xy.bean.FriendInfoData;
import com.galtabex.xy.ui.activity.FriendDetailsActivity;
import com.galtabex.xy.ui.activity.LoginActivity;
import com.galtabex.xy.ui.activity.MainActivity;
import com.galtabex.xy.ui.activity.RechargeActivity;
import com.galtabex.xy.ui.activity.SplashActivity;
import com.galtabex.xy.ui.dialog.DialogPayWay;
import com.galtabex.xy.utils.LoginInfoManager;
import com.galtabex.xy.wxapi.WXPayEntryActivity;
import com.lzy.okgo.OkGo;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;
import stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class RechargeTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The live events list of the tracking singleton; tests compare its size around an action and
     * read its last element.
     */
    private final List<Object> tracked = SolarEngineManager.getInstance().events;

    @After
    public void unpay() {
        // The flag is static, so leaving it set would make later tests' Alipay calls report
        // payment.
        PayTask.paidForTest = false;
    }

    private RechargeActivity recharge(int type) {
        return launch(RechargeActivity.class, new Intent(app, RechargeActivity.class).putExtra(RechargeActivity.RECHARGE_KEY, type));
    }

    private static String shown(Activity screen, int id) {
        return allText(screen.findViewById(id));
    }

    private static String shown(Dialog dialog, int id) {
        return allText(dialog.findViewById(id));
    }

    /** The header of the menu type: its text and the image it was made from. */
    private static String header(RechargeActivity screen) {
        // Joins the header text with the resource id the header image's drawable was created from,
        // so one string checks both.
        return shown(screen, R.id.tvVipTypeDes) + "|" + shadowOf(((ImageView) screen.findViewById(R.id.ivTypeDes)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Scrolls to the position, then measures and lays out the list 2000 pixels wide at its current
     * height. This binds a holder for that position so findViewHolderForAdapterPosition can return
     * it.
     */
    private static View row(View parent, int position) {
        RecyclerView list = parent.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), list.getMeasuredHeightAndState());
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks a product card, ticks the agreement, taps buy; returns the pay-way dialog. */
    private DialogPayWay buy(RechargeActivity screen, int product) {
        click(row(screen.getWindow().getDecorView(), product));
        // Taps the agreement box only when it is unticked, so a second buy on the same screen does
        // not untick it.
        if (!((CheckBox) screen.findViewById(R.id.rBtnAg)).isChecked()) click(screen.findViewById(R.id.rBtnAg));
        click(screen.findViewById(R.id.ivImmediatelyBuy));
        // The cast fails if the buy tap left some other dialog last.
        return (DialogPayWay) lastDialog();
    }

    private static boolean checked(Dialog payWay, int position) {
        return ((RadioButton) row(payWay.getWindow().getDecorView(), position).findViewById(R.id.rBSelect)).isChecked();
    }

    private static <T> T last(List<Object> events, Class<T> type) {
        // Throws an index error on an empty list, and a ClassCastException if the newest event is
        // of another type.
        return type.cast(events.get(events.size() - 1));
    }

    @Test
    public void alipayPaidTracksAndRefreshesVip() throws Exception {
        String phone = newPhone();
        login(phone);
        RechargeActivity screen = recharge(RechargeActivity.MENU_TYPE_1);
        assertEquals(app.getString(R.string.vip_phone) + "|" + R.mipmap.txt15_vip_phone, header(screen));
        // The yearly card's last line says only Alipay is accepted, which the next test relies on.
        assertEquals("通话周卡|￥9.9/周|7天不限次拨打|通话全程录音|通话月卡|￥29.9/月|30天不限次拨打|通话全程录音|通话年卡|￥199/年|365天不限次拨打|仅支持支付宝",
                shown(screen, R.id.recyclerView));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvBaseCost2).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvComeOnPackage).getVisibility());
        // Position 1 is the monthly card; its dialog shows a 5 discount, taking 29.9 down to 24.9.
        DialogPayWay payWay = buy(screen, 1);
        assertEquals("通话月卡|￥24.9|原价：29.9|微信支付|支付宝支付|优惠5元|立即支付", allText(payWay.getWindow().getDecorView()));
        // A new dialog starts with row 1 selected and row 0 not.
        assertTrue(checked(payWay, 1));
        assertFalse(checked(payWay, 0));
        int before = tracked.size();
        PayTask.paidForTest = true;
        // the order is marked paid on the server once created, before the app handles the answer
        CountDownLatch ordered = new CountDownLatch(1);
        Dispatcher http = OkGo.getInstance().getOkHttpClient().dispatcher();
        // The latch counts down when OkHttp's dispatcher has no running calls, that is, once the
        // order request is done. The callback is cleared in finally so later requests do not touch
        // a spent latch.
        http.setIdleCallback(ordered::countDown);
        try {
            payWay.findViewById(R.id.ivPay).performClick();
            assertTrue(ordered.await(5, TimeUnit.SECONDS));
        } finally {
            http.setIdleCallback(null);
        }
        // Only after the server marks the order paid must the user's callVip reach 1 within five
        // seconds.
        assertTrue(server.markOrderPaid(server.lastOrderNo(phone)));
        assertTrue(waitFor(() -> LoginInfoManager.getInstance().getLoginInfoData().getCallVip() == 1, 5000));
        assertEquals("支付成功", lastToast());
        assertEquals(before + 1, tracked.size());
        SEPurchaseEventModel paid = last(tracked, SEPurchaseEventModel.class);
        assertEquals(server.lastOrderNo(phone), paid.orderId);
        // The tracked amount is the discounted 24.9, not the 29.9 list price.
        assertEquals(24.9, paid.payAmount, 0);
        // failReason must be an empty string, since null would print as null; productNum and
        // payStatus are both 1.
        assertEquals("CNY|alipay|CALL_MONTH|通话月卡|1|1|", paid.currencyType + "|" + paid.payType + "|" + paid.productId + "|"
                + paid.productName + "|" + paid.productNum + "|" + paid.payStatus + "|" + paid.failReason);
    }

    @Test
    public void agreementUnsupportedWayAndCancelledAlipay() throws Exception {
        String phone = newPhone();
        login(phone);
        RechargeActivity screen = recharge(RechargeActivity.MENU_TYPE_1);
        // Buying with the agreement unticked only shows a toast and opens no pay-way dialog.
        click(screen.findViewById(R.id.ivImmediatelyBuy));
        assertEquals("请阅读并勾选协议", lastToast());
        assertFalse(lastDialog() instanceof DialogPayWay);
        DialogPayWay payWay = buy(screen, 2);
        // On the yearly card, row 0 is chosen: the price mark is hidden, paying gives the
        // unsupported-way toast, and no order reaches the server.
        click(row(payWay.getWindow().getDecorView(), 0));
        assertTrue(checked(payWay, 0));
        assertEquals(View.INVISIBLE, payWay.findViewById(R.id.tvPriceY).getVisibility());
        int before = tracked.size();
        click(payWay.findViewById(R.id.ivPay));
        assertEquals("当前商品不支持该支付方式，请用其他方式支付", lastToast());
        assertNull(server.lastOrderNo(phone));
        // A fresh dialog is back on row 1; without the test flag the Alipay call ends in a cancel
        // toast, after an order was created.
        click(buy(screen, 2).findViewById(R.id.ivPay));
        assertTrue(waitFor(() -> "支付取消".equals(lastToast()), 5000));
        assertTrue(server.lastOrderNo(phone) != null);
        // A cancelled payment adds no tracking event and leaves callVip at 0.
        assertEquals(before, tracked.size());
        assertEquals(0, LoginInfoManager.getInstance().getLoginInfoData().getCallVip());
    }

    /** Sends a pay result the way WeChat does: through its SDK's channel to the app's entry activity. */
    private WXPayEntryActivity wxResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response goes into the bundle through the SDK's own toBundle, next to the token key
        // string; send starts the entry activity, which follow returns.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=xy-wx-app-id";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        return follow(WXPayEntryActivity.class);
    }

    @Test
    public void wechatOrderAndPayResults() throws Exception {
        String phone = newPhone();
        login(phone);
        RechargeActivity screen = recharge(RechargeActivity.MENU_TYPE_1);
        DialogPayWay payWay = buy(screen, 0);
        // Row 0 on the weekly card; this dialog has no original-price or discount line.
        click(row(payWay.getWindow().getDecorView(), 0));
        assertEquals("通话周卡|￥9.9|微信支付|支付宝支付|立即支付", allText(payWay.getWindow().getDecorView()));
        click(payWay.findViewById(R.id.ivPay));
        // Paying gives the not-installed toast, yet an order was created, since the next line
        // finds it and marks it paid.
        assertEquals("您未安装微信", lastToast());
        String orderNo = server.lastOrderNo(phone);
        // Marked paid before any result arrives, so the later ERR_OK result can bring the user to
        // VIP.
        assertTrue(server.markOrderPaid(orderNo));
        int before = tracked.size();
        // Each result finishes the entry activity. Cancel and general error toast, while auth
        // denied shows nothing, and reset first clears the earlier toast. None of these three adds
        // a tracking event.
        assertTrue(wxResult(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals("取消支付", lastToast());
        ShadowToast.reset();
        assertTrue(wxResult(BaseResp.ErrCode.ERR_AUTH_DENIED).isFinishing());
        assertNull(lastToast());
        assertTrue(wxResult(BaseResp.ErrCode.ERR_COMM).isFinishing());
        assertEquals("支付失败", lastToast());
        assertEquals(before, tracked.size());
        assertTrue(wxResult(BaseResp.ErrCode.ERR_OK).isFinishing());
        assertEquals("支付成功", lastToast());
        assertEquals(1, LoginInfoManager.getInstance().getLoginInfoData().getCallVip());
        assertEquals(before + 1, tracked.size());
        SEPurchaseEventModel paid = last(tracked, SEPurchaseEventModel.class);
        assertEquals(orderNo + "|9.9|weixin|CALL_WEEK|通话周卡|1", paid.orderId + "|" + paid.payAmount + "|" + paid.payType
                + "|" + paid.productId + "|" + paid.productName + "|" + paid.payStatus);
        assertEquals("", XYApplication.spUtil.getString("WECHAT_APP_ID"));
    }

    @Test
    public void noVipHintCancelsAndRechargeTabs() throws Exception {
        login(newPhone());
        FriendInfoData friend = new FriendInfoData();
        friend.setFriendNick("Amy");
        friend.setFriendPhone("13800001111");
        FriendDetailsActivity details = launch(FriendDetailsActivity.class,
                new Intent(app, FriendDetailsActivity.class).putExtra("friendInfo", friend));
        // Sending a message from a friend's details without membership opens a hint dialog; its
        // cancel closes it and starts no activity.
        click(details.findViewById(R.id.clSendMessage));
        Dialog hint = lastDialog();
        click(hint.findViewById(R.id.tvCancel));
        assertFalse(hint.isShowing());
        assertNull(nextStarted());
        // Menu type 3 lists the voice monthly card first; the add-on tab switches to the weekly
        // pack list.
        RechargeActivity screen = recharge(RechargeActivity.MENU_TYPE_3);
        assertEquals(app.getString(R.string.vip_voice) + "|" + R.mipmap.txt15_vip_voice, header(screen));
        assertTrue(shown(screen, R.id.recyclerView).startsWith("传声筒月卡|"));
        click(screen.findViewById(R.id.tvComeOnPackage));
        assertTrue(shown(screen, R.id.recyclerView).startsWith("传声筒周包|"));
        // Buying an add-on without the base membership shows a dialog; confirming it switches the
        // list back to the base cards.
        click(buy(screen, 0).findViewById(R.id.ivPay));
        assertEquals("加油包需先开通传声筒会员", shown(lastDialog(), R.id.tvContent));
        click(lastDialog().findViewById(R.id.ivConfirm));
        assertTrue(shown(screen, R.id.recyclerView).startsWith("传声筒月卡|"));
        // Tapping add-on then base again returns to the base list.
        click(screen.findViewById(R.id.tvComeOnPackage));
        click(screen.findViewById(R.id.tvBaseCost));
        assertTrue(shown(screen, R.id.recyclerView).startsWith("传声筒月卡|"));
        RechargeActivity whisper = recharge(RechargeActivity.MENU_TYPE_2);
        assertEquals(app.getString(R.string.vip_message) + "|" + R.mipmap.txt15_vip_message, header(whisper));
        click(whisper.findViewById(R.id.tvComeOnPackage));
        // The menu type 2 add-on tab lists exactly two packs.
        assertEquals("悄悄话周包|￥6.9/周|加发20条悄悄话|加油包|悄悄话3天包|￥2.9/3天|加发5条悄悄话|加油包", shown(whisper, R.id.recyclerView));
    }

    @Test
    public void priceWithAUnitWithoutSlashIsListed() throws Exception {
        login(newPhone());
        // Reaches the server's private data by reflection and rewrites the first product's
        // extendInfo so its unit has no leading slash. The card must then join price and unit
        // directly, 9.9 and 周 with nothing between.
        Field data = StubServer.class.getDeclaredField("data");
        data.setAccessible(true);
        JsonObject week = ((JsonObject) data.get(server)).getAsJsonArray("products").get(0).getAsJsonObject();
        String extendInfo = week.get("extendInfo").getAsString();
        week.addProperty("extendInfo", "{\"y\":\"￥\",\"price\":\"9.9\",\"unit\":\"周\"}");
        try {
            assertTrue(shown(recharge(RechargeActivity.MENU_TYPE_1), R.id.recyclerView).startsWith("通话周卡|￥9.9周|"));
        } finally {
            // Puts the original JSON string back, so later reads of the product see it unchanged.
            week.addProperty("extendInfo", extendInfo);
        }
    }

    @Test
    public void channel12LeavesOutWeeklyProducts() throws Exception {
        // A zip holding only the channel entry, with 12_test; the app's sourceDir is pointed at it
        // so the channel read gives that value.
        File apk = File.createTempFile("channel", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry(ChannelReaderUtil.CHANNEL_ENTRY));
            zip.write("12_test\n".getBytes(StandardCharsets.UTF_8));
        }
        String installed = app.getApplicationInfo().sourceDir;
        app.getApplicationInfo().sourceDir = apk.getPath();
        try {
            login(newPhone());
            String products = shown(recharge(RechargeActivity.MENU_TYPE_1), R.id.recyclerView);
            // Under channel 12 the list starts with the monthly card, still has the yearly one,
            // and no text contains 周 anywhere.
            assertTrue(products, products.startsWith("通话月卡|") && products.contains("|通话年卡|") && !products.contains("周"));
        } finally {
            // Restored in finally even if login or the assertion fails.
            app.getApplicationInfo().sourceDir = installed;
        }
    }

    @Test
    public void splashAgreeInitsTrackingAndNewUserLoginIsTracked() throws Exception {
        // Gives the device line number a fresh phone, so the login that follows is for a new user.
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number(newPhone());
        // Cleared so the next assertion proves that agreeing set a new config.
        SolarEngineManager.getInstance().config = null;
        launch(SplashActivity.class);
        click(lastDialog().findViewById(R.id.btnAgree));
        assertTrue(SolarEngineManager.getInstance().config.logEnabled && SolarEngineManager.getInstance().config.debugModel);
        int before = tracked.size();
        follow(LoginActivity.class);
        nextStarted(); // MainActivity, as LoginTest checks
        // The new-user login adds exactly one register event: type oneKeyLogin, status success,
        // and custom properties holding only accountId as the user id string.
        assertEquals(before + 1, tracked.size());
        SERegisterEventModel login = last(tracked, SERegisterEventModel.class);
        assertEquals("oneKeyLogin|success", login.registerType + "|" + login.registerStatus);
        assertEquals(new JSONObject().put("accountId", String.valueOf(LoginInfoManager.getInstance().getUserId())).toString(),
                login.customProperties.toString());
        // Opening login again while logged in goes straight to MainActivity and adds no second
        // register event.
        launch(LoginActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(before + 1, tracked.size());
    }
}
