/*
 * Covers the message tab and the mine tab of MainActivity, the notice list screen, and hiding the
 * megaphone feature by channel, using the shared test server and AppTestCase helpers. Tests log in
 * a fresh phone, grant VIP kinds or send notices straight through the API with postJson. They then
 * open screens and check views, toasts, dialogs and the server's notice records. The main field
 * holds the last launched MainActivity; the tab, whisper, megaphone and mine helpers look up views
 * by id inside it, so messageTab or a launch must come first. pullUp and animate drive the refresh
 * layout's touch handling and timers for paging.
 */
package com.galtabex.xy;

import static com.galtabex.xy.FriendTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.LoginInfoData;
import com.galtabex.xy.ui.activity.*;
import com.galtabex.xy.ui.dialog.DialogImageDetails;
import com.galtabex.xy.ui.fragment.*;
import com.galtabex.xy.utils.LoginInfoManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MessageTest extends AppTestCase {

    /**
     * Set by messageTab or by a test's own launch; the view helpers below read it, so it must be
     * set before they run.
     */
    private MainActivity main;

    private void messageTab() {
        main = launch(MainActivity.class);
        click(main.findViewById(R.id.tvMessage));
    }

    private View tab(int id) {
        return inFragment(main, MessageFragment.class, id);
    }

    private View whisper(int id) {
        return inFragment(main, WhisperFragment.class, id);
    }

    private View megaphone(int id) {
        return inFragment(main, MegaphoneFragment.class, id);
    }

    private View mine(int id) {
        return inFragment(main, MineFragment.class, id);
    }

    private static void sendMegaphone(String content) throws Exception {
        // Posts a megaphone send straight to the API with platform code 4; the content is placed
        // into the JSON as is, so callers pass plain text such as m12.
        postJson(Api.airfoneSend, "{\"airfoneCode\":4,\"targetAccount\":\"w\",\"targetNickname\":\"n\",\"content\":\"" + content + "\"}");
    }

    /** The refresh layout animates in steps that each follow a request: move the clock on bit by bit. */
    private static void animate() {
        // Twelve steps of 250 ms move the clock 3000 ms in all, letting each animation frame and
        // the request after it run in turn rather than in one jump.
        for (int i = 0; i < 12; i++) advance(250);
    }

    /** Drags the notice list up from its bottom, as a finger does, and lets the load finish. */
    private static void pullUp(SmartRefreshLayout refresh, RecyclerView rows) {
        // Scrolling to the last row first lets the layout treat the drag as a load-more at the
        // bottom of the list.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        long down = SystemClock.uptimeMillis();
        // Touch down at y 400, then 40 moves in 10 px steps to y 0, each 10 ms later than the last
        // (down+10 up to down+400), then up at y 0: a 400 px upward drag over 400 ms.
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 390; y >= 0; y -= 10) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, 100, 0, 0));
        animate();
    }

    /** A notice row's texts without its date. */
    private static String row(RecyclerView rows, int index) {
        // Removes a segment that starts with a pipe and a 20xx year followed by 年, up to the next
        // pipe, so a row compares the same on any day.
        return allText(rows.getChildAt(index)).replaceAll("\\|20\\d\\d年[^|]*", "");
    }

    @Test
    public void messageTabSwitchesAndCountsReplies() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 5);
        // Each round sends a megaphone and replies to the newest notice, giving 100 unread
        // replies; the badge caps the count and shows 99+.
        for (int i = 0; i < 100; i++) {
            sendMegaphone("m" + i);
            server.replyNotice(server.notices(phone).get(0).id, "r", false);
        }
        messageTab();
        ViewPager pages = (ViewPager) tab(R.id.homePager);
        assertEquals("99+", text(tab(R.id.tvUnReadCount)));
        // There are two pages, whisper at 0 and megaphone at 1, and the member button's recharge
        // type follows the current page: 2, then 3.
        assertEquals(2, pages.getAdapter().getCount());
        click(tab(R.id.ivMember));
        assertEquals(2, rechargeType());
        click(tab(R.id.tvMegaphone));
        assertEquals(1, pages.getCurrentItem());
        click(tab(R.id.ivMember));
        assertEquals(3, rechargeType());
        click(tab(R.id.tvWhisper));
        assertEquals(0, pages.getCurrentItem());
        click(tab(R.id.ivMessageList));
        assertStarted(nextStarted(), MessageNoticeActivity.class);
        // Opening the notice list hides the unread badge.
        assertEquals(View.GONE, tab(R.id.tvUnReadCount).getVisibility());
    }

    @Test
    public void whisperSendsAndClears() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 3);
        messageTab();
        // The whisper counter shows the content length out of 400 and resets to 0 after sending;
        // the server stores the phone and content as JSON.
        type(whisper(R.id.etInputPhone), "13800000001");
        type(whisper(R.id.etContent), "hello");
        assertEquals("留言内容  (5/400)", text(whisper(R.id.tvLeaveAMessage)));
        click(whisper(R.id.ivSendMessage));
        assertEquals("消息已发送", lastToast());
        assertEquals("", text(whisper(R.id.etContent)));
        assertEquals("留言内容  (0/400)", text(whisper(R.id.tvLeaveAMessage)));
        assertEquals("{\"phone\":\"13800000001\",\"content\":\"hello\"}", server.notices(phone).get(0).msgContent);
        // Twenty-nine more sends through the API bring the total to 30; the next send from the
        // screen shows the used-up dialog and adds no notice.
        for (int i = 1; i < 30; i++) postJson(Api.sendSms, "{\"phone\":\"13800000001\",\"content\":\"w\"}");
        type(whisper(R.id.etContent), "again");
        click(whisper(R.id.ivSendMessage));
        assertEquals("悄悄话条数已用完，请购买加油包", text(lastDialog().findViewById(R.id.tvContent)));
        assertEquals(30, server.notices(phone).size());
    }

    @Test
    public void whisperChecksBeforeSending() throws Exception {
        String phone = newPhone();
        login(phone);
        messageTab();
        // Checks run in order: phone, then content, then membership; each failing check stops the
        // send before anything reaches the server.
        click(whisper(R.id.ivSendMessage));
        assertEquals("请输入手机号", lastToast());
        type(whisper(R.id.etInputPhone), "13800000001");
        click(whisper(R.id.ivSendMessage));
        assertEquals("内容为空", lastToast());
        type(whisper(R.id.etContent), "hello");
        click(whisper(R.id.ivSendMessage));
        assertEquals("您不是会员", text(lastDialog().findViewById(R.id.tvContent)));
        // Confirming the not-member dialog opens recharge type 2; after staleVip for smsVip, the
        // same send gets the not-whisper-member dialog instead, and still no notice is stored.
        click(lastDialog().findViewById(R.id.ivConfirm));
        assertEquals(2, rechargeType());
        staleVip("smsVip");
        click(whisper(R.id.ivSendMessage));
        assertEquals("您还不是悄悄话会员，开通后才能发送", text(lastDialog().findViewById(R.id.tvContent)));
        assertTrue(server.notices(phone).isEmpty());
    }

    @Test
    public void megaphoneSendsToChosenPlatform() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 5);
        messageTab();
        click(tab(R.id.tvMegaphone));
        click(megaphone(R.id.rlPlatform));
        Dialog platforms = lastDialog();
        // The platform dialog lists 7 items; picking one by its label and confirming relabels the
        // id field and its hint after that platform.
        assertEquals(7, ((RecyclerView) platforms.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click((View) byText(platforms.getWindow().getDecorView(), "小红书").getParent());
        click(platforms.findViewById(R.id.ivConfirm));
        assertEquals("小红书号（必填）", text(megaphone(R.id.tvPlatformName)));
        assertEquals("请输入正确的小红书号", ((TextView) megaphone(R.id.etPlatformId)).getHint().toString());
        type(megaphone(R.id.etPlatformId), "acc");
        type(megaphone(R.id.etInputPhone), "13800000001");
        type(megaphone(R.id.etInputPseudonym), "pen");
        type(megaphone(R.id.etContent), "hi");
        click(megaphone(R.id.ivSendMessage));
        assertEquals("已发送", lastToast());
        // The stored JSON carries the chosen platform's code and name, and the phone field is sent
        // as targetNickname.
        assertEquals("{\"airfoneCode\":5,\"airfoneName\":\"小红书\",\"targetAccount\":\"acc\",\"targetNickname\":\"13800000001\","
                + "\"pseudonym\":\"pen\",\"content\":\"hi\"}", server.notices(phone).get(0).msgContent);
        // Ninety-nine more API sends make 100; the next send from the screen shows the used-up
        // dialog and the count stays at 100.
        for (int i = 1; i < 100; i++) sendMegaphone("m" + i);
        click(megaphone(R.id.ivSendMessage));
        assertEquals("传声筒次数已用完，请购买加油包", text(lastDialog().findViewById(R.id.tvContent)));
        assertEquals(100, server.notices(phone).size());
    }

    @Test
    public void megaphoneChecksInOrder() throws Exception {
        String phone = newPhone();
        login(phone);
        messageTab();
        click(tab(R.id.tvMegaphone));
        click(megaphone(R.id.ivSendMessage));
        assertEquals("您不是会员", text(lastDialog().findViewById(R.id.tvContent)));
        click(lastDialog().findViewById(R.id.ivConfirm));
        assertEquals(3, rechargeType());
        staleVip("airfoneVip");
        // Each round taps send, expects the toast for the first empty field, then fills that field
        // with x, so the toasts prove the check order: platform id, phone, content.
        int[] fields = {R.id.etPlatformId, R.id.etInputPhone, R.id.etContent};
        String[] toasts = {"请填写平台号", "请填写手机号", "消息为空"};
        for (int i = 0; i < 3; i++) {
            click(megaphone(R.id.ivSendMessage));
            assertEquals(toasts[i], lastToast());
            type(megaphone(fields[i]), "x");
        }
        click(megaphone(R.id.ivSendMessage));
        // With all fields filled, the membership check runs last and stores nothing.
        assertEquals("您还不是传声筒会员，开通后才能发送", text(lastDialog().findViewById(R.id.tvContent)));
        assertTrue(server.notices(phone).isEmpty());
    }

    @Test
    public void noticesPageByTenAndShowReplies() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 3);
        grantVip(phone, 5);
        // Nineteen whispers plus 2 megaphones make 21 notices; the reply goes to the newest one,
        // answered.
        for (int i = 0; i < 19; i++) {
            postJson(Api.sendSms, "{\"phone\":\"13800000001\",\"content\":\"w" + i + "\"}");
        }
        sendMegaphone("waiting");
        sendMegaphone("answered");
        server.replyNotice(server.notices(phone).get(0).id, "reply text", true);
        Activity notices = launch(MessageNoticeActivity.class);
        animate();
        RecyclerView rows = notices.findViewById(R.id.recyclerView);
        // The first page holds the 10 newest rows: answered shows its reply and a reply image,
        // while waiting has its image hidden.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("传声筒|已送达|answered|微博|reply text", row(rows, 0));
        assertEquals("传声筒|等待发送|waiting|微博", row(rows, 1));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.ivReplyImg).getVisibility());
        click(rows.getChildAt(0).findViewById(R.id.ivReplyImg));
        assertTrue(lastDialog() instanceof DialogImageDetails);
        lastDialog().dismiss();
        SmartRefreshLayout refresh = notices.findViewById(R.id.refreshLayout);
        // Each pull loads up to 10 more: 20, then 21 with the oldest whisper w0 last; a pull past
        // the end keeps 21.
        pullUp(refresh, rows);
        assertEquals(20, rows.getAdapter().getItemCount());
        pullUp(refresh, rows);
        assertEquals(21, rows.getAdapter().getItemCount());
        assertEquals("悄悄话|已送达|w0", row(rows, rows.getChildCount() - 1));
        pullUp(refresh, rows);
        assertEquals(21, rows.getAdapter().getItemCount());
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 3);
        for (int i = 0; i < 12; i++) {
            postJson(Api.sendSms, "{\"phone\":\"13800000001\",\"content\":\"w" + i + "\"}");
        }
        Activity notices = launch(MessageNoticeActivity.class);
        animate();
        RecyclerView rows = notices.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = notices.findViewById(R.id.refreshLayout);
        // The first pull runs with userMessageList answered by 0 and null and leaves 10 rows; the
        // next pull still yields rows 11 and 12, so the failed page is requested again rather than
        // skipped.
        answering("userMessageList", 0, null, () -> pullUp(refresh, rows));
        assertEquals(10, rows.getAdapter().getItemCount());
        pullUp(refresh, rows);
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void secondUserSeesOnlyOwnData() throws Exception {
        String first = newPhone();
        login(first);
        grantVip(first, 3);
        // The first user adds a friend and sends a whisper; the second login must see no friends,
        // no notices, its own phone, no whisper VIP and its own nickname as sender.
        postJson(Api.addUserFriends, ANNA);
        postJson(Api.sendSms, "{\"phone\":\"13800000001\",\"content\":\"hello\"}");
        String second = newPhone();
        LoginInfoData info = login(second);
        Activity friends = launch(FriendListActivity.class);
        assertEquals(View.VISIBLE, friends.findViewById(R.id.tvNoFriend).getVisibility());
        assertEquals(0, ((RecyclerView) friends.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        Activity notices = launch(MessageNoticeActivity.class);
        animate();
        assertEquals(0, ((RecyclerView) notices.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, notices.findViewById(R.id.tvNoMessage).getVisibility());
        main = launch(MainActivity.class);
        assertEquals(second, text(mine(R.id.tvPhoneNumber)));
        assertEquals("未开通", text(mine(R.id.tvMessageVipDate)));
        assertEquals(info.getUser().getNickName(), text(whisper(R.id.tvSendPerson)));
    }

    @Test
    public void mineShowsVipAndOpensPages() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 2);
        grantVip(phone, 3);
        grantVip(phone, 5);
        main = launch(MainActivity.class);
        click(main.findViewById(R.id.tvMine));
        assertEquals(phone, text(mine(R.id.tvPhoneNumber)));
        LoginInfoData.UserAccount account = LoginInfoManager.getInstance().getLoginInfoData().getUserAccount();
        // Each VIP kind's end time, date view, button and renew image line up by index; with all
        // three granted, each date reads as the formatted end plus 到期, and the buttons open
        // recharge types 1, 2 and 3.
        long[] ends = {account.getCallVipEnd(), account.getSmsVipEnd(), account.getAirfoneVipEnd()};
        int[] dates = {R.id.tvCallVipDate, R.id.tvMessageVipDate, R.id.tvMegaphoneVipDate};
        int[] buttons = {R.id.ivPhoneKt, R.id.ivMessageKt, R.id.ivVoiceKt};
        int[] renew = {R.mipmap.txt20_renew_black, R.mipmap.txt20_renew_green, R.mipmap.txt20_renew_blue};
        for (int i = 0; i < 3; i++) {
            assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(ends[i])) + "到期", text(mine(dates[i])));
            assertEquals(renew[i], shadowOf(((ImageView) mine(buttons[i])).getDrawable()).getCreatedFromResId());
            click(mine(buttons[i]));
            assertEquals(i + 1, rechargeType());
        }
        int[] rows = {R.id.rlFriend, R.id.rlMessageNotice, R.id.rlSetting, R.id.rlHelp, R.id.tvBeiAnHao};
        Class<?>[] pages = {FriendListActivity.class, MessageNoticeActivity.class, SettingActivity.class, WebActivity.class, WebActivity.class};
        // Only the help and record-number rows open WebActivity with a URL; the other pages carry
        // no URL extra, so getStringExtra returns null for them.
        String[] urls = {null, null, null, Constants.help, Constants.beiAnHao};
        for (int i = 0; i < rows.length; i++) {
            click(mine(rows[i]));
            Intent page = nextStarted();
            assertStarted(page, pages[i]);
            assertEquals(urls[i], page.getStringExtra(WebActivity.URL));
        }
        click(mine(R.id.rlService));
        Intent service = nextStarted();
        // The service row's intent carries the phone as both name and tel.
        assertEquals(phone, service.getStringExtra("name"));
        assertEquals(phone, service.getStringExtra("tel"));
        click(mine(R.id.rlCallRecord));
        // The call record row switches MainActivity to page 0 and selects the phone tab.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.homePager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.tvPhone).isSelected());
    }

    @Test
    public void channel5HidesMegaphone() throws Exception {
        // the channel replacement reads META-INF/channel from the installed APK: install a channel-5 one
        File apk = File.createTempFile("channel5", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // Writes a single zip entry at the channel entry path holding a channel string that
            // starts with 5.
            zip.putNextEntry(new ZipEntry(ChannelReaderUtil.CHANNEL_ENTRY));
            zip.write("5_vivo".getBytes());
        }
        ApplicationInfo app = RuntimeEnvironment.getApplication().getApplicationInfo();
        String installed = app.sourceDir;
        // Points the app's sourceDir at the temp file; finally restores the path and deletes the
        // file, so later tests read the real package.
        app.sourceDir = apk.getPath();
        try {
            login(newPhone());
            postJson(Api.addUserFriends, ANNA);
            messageTab();
            // On channel 5 the megaphone tab is gone, the pager has one page, the member button
            // opens type 2, and the mine tab hides the blue block.
            assertEquals(View.GONE, tab(R.id.tvMegaphone).getVisibility());
            assertEquals(1, ((ViewPager) tab(R.id.homePager)).getAdapter().getCount());
            click(tab(R.id.ivMember));
            assertEquals(2, rechargeType());
            assertEquals(View.GONE, mine(R.id.clBlueBlock).getVisibility());
            click(mine(R.id.rlFriend));
            // Friend details also hide the megaphone block for a friend added through the API.
            clickRow(follow(FriendListActivity.class).findViewById(R.id.recyclerView));
            assertEquals(View.GONE, follow(FriendDetailsActivity.class).findViewById(R.id.clMegaphone).getVisibility());
        } finally {
            app.sourceDir = installed;
            apk.delete();
        }
    }
}
