/*
 * Tests of the friend list, friend details and their actions, run under Robolectric against the
 * server fixture, together with static helpers the tests share. Each test logs in a new phone and
 * sets up server data with postJson or grantVip. It then opens FriendListActivity or MainActivity,
 * follows the started activities, and checks both the screens and the server's friend list.
 * staleVip makes the stored login info claim a VIP the server does not grant, so tests can reach
 * the server's refusal. The remaining helpers find views by text or inside nested fragments and
 * read back started intents.
 */
package com.galtabex.xy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.LoginInfoData;
import com.galtabex.xy.ui.activity.*;
import com.galtabex.xy.ui.fragment.*;
import com.galtabex.xy.utils.LoginInfoManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.*;

public class FriendTest extends AppTestCase {

    /**
     * Request body for adding one friend, reused by tests that need a single row. Its phone is the
     * number the call action later passes to CallActivity.
     */
    static final String ANNA = "{\"friendNick\":\"Anna\",\"friendPhone\":\"13800000001\"}";

    /** Posts JSON as the logged-in user (server data set up by the test). */
    static void postJson(String url, String json) throws Exception {
        // Uses the same authorization header the app sends, taken from the stored token, so the
        // server files the data under the logged-in user. In this OkHttp API, RequestBody.create
        // takes the media type first and then the content.
        new OkHttpClient().newCall(new Request.Builder().url(url)
                .header("Authorization", XYApplication.spUtil.getString(Constants.authorization))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    /** The stored login info claims a VIP the server does not grant (e.g. expired since login). */
    static void staleVip(String flag) {
        Gson gson = new Gson();
        // A round trip through a Gson tree sets one field by its JSON name, such as callVip,
        // without needing a setter on LoginInfoData.
        JsonObject info = gson.toJsonTree(LoginInfoManager.getInstance().getLoginInfoData()).getAsJsonObject();
        info.addProperty(flag, 1);
        LoginInfoManager.getInstance().saveLoginInfo(gson.fromJson(info, LoginInfoData.class));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Sets the text directly, with no key events.
     */
    static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    static View byText(View root, String text) {
        // Depth-first search: the root is checked before its children, and the first match in
        // child order wins. It returns null when no TextView has exactly this text; the loop
        // condition skips views that are not ViewGroups.
        if (root instanceof TextView && text.equals(text(root))) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A view of the first fragment of the class, searched through child fragments. */
    static View inFragment(FragmentActivity activity, Class<?> cls, int id) {
        // The copy grows while it is walked by index, which makes the search breadth-first. A
        // for-each loop over an ArrayList would throw ConcurrentModificationException on the
        // additions.
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            if (cls.isInstance(fragments.get(i))) return fragments.get(i).requireView().findViewById(id);
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static void assertStarted(Intent intent, Class<?> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /** The "type" of the RechargeActivity just started. */
    static int rechargeType() {
        // Consumes the next started activity, which must be RechargeActivity. It returns 0 when
        // the intent carries no type extra.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertStarted(intent, RechargeActivity.class);
        return intent.getIntExtra(RechargeActivity.RECHARGE_KEY, 0);
    }

    /** The swipe list's click listener sits on the row content, inside the swipe layout. */
    static void clickRow(ViewGroup rows) {
        // tvF's parent is the row content view. getChildAt(0) is the first attached row, which is
        // the first item only while the list sits at its top.
        click((View) rows.getChildAt(0).findViewById(R.id.tvF).getParent());
    }

    /** MainActivity -> mine tab -> friends -> first row -> details. */
    private Activity openDetails(MainActivity main) {
        click(main.findViewById(R.id.rlFriend));
        clickRow(follow(FriendListActivity.class).findViewById(R.id.recyclerView));
        return follow(FriendDetailsActivity.class);
    }

    @Test
    public void friendListAddsDeletesAndOpens() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 5);
        // A notice is sent and the server replies to it. That reply gives the list's unread badge
        // its count of 1.
        postJson(Api.airfoneSend, "{\"airfoneCode\":2,\"targetAccount\":\"w\",\"targetNickname\":\"n\",\"content\":\"c\"}");
        server.replyNotice(server.notices(phone).get(0).id, "ok", false);
        postJson(Api.addUserFriends, "{\"friendNick\":\"Bob\",\"friendPhone\":\"13800000002\"}");
        Activity list = launch(FriendListActivity.class);
        assertEquals("1", text(list.findViewById(R.id.tvUnReadCount)));

        click(list.findViewById(R.id.ivAddFriend));
        Dialog add = lastDialog();
        // The name is checked before the phone, and nothing reaches the server until both are
        // filled.
        click(add.findViewById(R.id.ivAddFriend));
        assertEquals("请输入名称", lastToast());
        type(add.findViewById(R.id.etName), "Anna");
        click(add.findViewById(R.id.ivAddFriend));
        assertEquals("请输入手机号", lastToast());
        assertEquals(1, server.friends(phone).size());
        type(add.findViewById(R.id.etNumber), "13800000001");
        click(add.findViewById(R.id.ivAddFriend));
        assertFalse(add.isShowing());
        SwipeRecyclerView rows = list.findViewById(R.id.recyclerView);
        // Each row contributes its section letter, nick, phone and delete label. Bob, added on the
        // server before the list opened, comes ahead of Anna.
        assertEquals("B|Bob|13800000002|删除|A|Anna|13800000001|删除", allText(rows));

        // Opening the swipe menu of row 0, which is Bob, makes its delete button tappable. Cancel
        // keeps both friends, and confirm deletes only Bob.
        rows.smoothOpenRightMenu(0);
        settle();
        click((View) byText(rows.getChildAt(0), "删除").getParent());
        click(lastDialog().findViewById(R.id.tvCancel));
        assertEquals(2, server.friends(phone).size());
        click((View) byText(rows.getChildAt(0), "删除").getParent());
        click(lastDialog().findViewById(R.id.ivConfirm));
        assertEquals(1, server.friends(phone).size());
        assertEquals("Anna", server.friends(phone).get(0).friendNick);
        assertEquals("A|Anna|13800000001|删除", allText(rows));

        clickRow(rows);
        assertEquals("Anna", text(follow(FriendDetailsActivity.class).findViewById(R.id.tvName)));
        // Once the message list has been opened, the unread badge is hidden.
        click(list.findViewById(R.id.ivMessageList));
        assertStarted(nextStarted(), MessageNoticeActivity.class);
        assertEquals(View.GONE, list.findViewById(R.id.tvUnReadCount).getVisibility());
    }

    @Test
    public void friendDetailsEditsNickAndPhone() throws Exception {
        String phone = newPhone();
        login(phone);
        postJson(Api.addUserFriends, ANNA);
        Activity list = launch(FriendListActivity.class);
        clickRow(list.findViewById(R.id.recyclerView));
        Activity details = follow(FriendDetailsActivity.class);

        // Each edit is reached through the edit menu. An empty value is refused with a toast
        // before any request.
        click(details.findViewById(R.id.ivEditFriendInfo));
        click(lastDialog().findViewById(R.id.tvEditNikeName));
        Dialog edit = lastDialog();
        assertEquals("修改好友昵称", text(edit.findViewById(R.id.tvTitle)));
        click(edit.findViewById(R.id.ivConfirm));
        assertEquals("内容不能为空", lastToast());
        type(edit.findViewById(R.id.etContent), "Zoe");
        click(edit.findViewById(R.id.ivConfirm));
        assertFalse(edit.isShowing());
        click(details.findViewById(R.id.ivEditFriendInfo));
        click(lastDialog().findViewById(R.id.tvEditPhoneNumber));
        edit = lastDialog();
        assertEquals("修改好友手机号", text(edit.findViewById(R.id.tvTitle)));
        type(edit.findViewById(R.id.etContent), "13800000009");
        click(edit.findViewById(R.id.ivConfirm));

        assertEquals("Zoe", server.friends(phone).get(0).friendNick);
        assertEquals("13800000009", server.friends(phone).get(0).friendPhone);
        // The new values show on the details screen and, while details is still open, in the list
        // behind it.
        assertTrue(allText(details.getWindow().getDecorView()).contains("Z|Zoe|13800000009"));
        assertTrue(allText(list.findViewById(R.id.recyclerView)).contains("Z|Zoe|13800000009"));
    }

    @Test
    public void friendDetailsActionsNeedVip() throws Exception {
        String phone = newPhone();
        login(phone);
        postJson(Api.addUserFriends, ANNA);
        Activity details = openDetails(launch(MainActivity.class));
        int[] actions = {R.id.clCall, R.id.clSendMessage, R.id.clMegaphone};
        int[] hints = {R.string.no_call_vip_hint, R.string.no_message_vip_hint, R.string.no_megaphone_vip_hint};
        // Without any VIP, each action shows its own hint. Confirming it opens RechargeActivity
        // with type 1, 2 and 3 in turn.
        for (int i = 0; i < 3; i++) {
            click(details.findViewById(actions[i]));
            assertEquals(details.getString(hints[i]), text(lastDialog().findViewById(R.id.tvContent)));
            click(lastDialog().findViewById(R.id.ivConfirm));
            assertEquals(i + 1, rechargeType());
        }

        // stored flag says call VIP, server says no: permission hint first, then 603 -> recharge
        staleVip("callVip");
        click(details.findViewById(R.id.clCall));
        assertEquals(details.getString(R.string.record_audio_permissions_hint), text(lastDialog().findViewById(R.id.tvContent)));
        // Agreeing requests the permissions. Robolectric does not answer such a request, so the
        // test grants both and delivers the result to the activity itself with the request's code.
        click(lastDialog().findViewById(R.id.btn_agree));
        ShadowActivity.PermissionsRequest request = shadowOf(details).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle();
        assertStarted(nextStarted(), RechargeActivity.class);

        // With the VIP now granted on the server and the permissions already held, the call starts
        // CallActivity with Anna's number.
        grantVip(phone, 2);
        click(details.findViewById(R.id.clCall));
        Intent call = nextStarted();
        assertStarted(call, CallActivity.class);
        assertEquals("13800000001", call.getStringExtra(CallActivity.CALL_NUMBER_KEY));
    }

    @Test
    public void friendDetailsCallAsksForMicrophoneWhenOnlyStorageIsGranted() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 2);
        postJson(Api.addUserFriends, ANNA);
        // Only storage is granted, and callTab is not used here to grant the microphone. The call
        // therefore stops at the microphone hint and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity details = openDetails(launch(MainActivity.class));
        click(details.findViewById(R.id.clCall));
        assertEquals(details.getString(R.string.record_audio_permissions_hint), text(lastDialog().findViewById(R.id.tvContent)));
        assertNull(nextStarted());
    }

    @Test
    public void friendWhoseDeleteFailedIsRenamedNotDeleted() throws Exception {
        String phone = newPhone();
        login(phone);
        postJson(Api.addUserFriends, ANNA);
        Activity list = launch(FriendListActivity.class);
        SwipeRecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.smoothOpenRightMenu(0);
        settle();
        // The modify request fails with status 0 and no body during the delete, so the friend
        // stays on the server. Renaming it afterwards must update that same friend rather than add
        // another.
        answering("modifyUserFriends", 0, null, () -> {
            click((View) byText(rows.getChildAt(0), "删除").getParent());
            click(lastDialog().findViewById(R.id.ivConfirm));
        });
        assertEquals(1, server.friends(phone).size());
        clickRow(rows);
        Activity details = follow(FriendDetailsActivity.class);
        click(details.findViewById(R.id.ivEditFriendInfo));
        click(lastDialog().findViewById(R.id.tvEditNikeName));
        type(lastDialog().findViewById(R.id.etContent), "Zoe");
        click(lastDialog().findViewById(R.id.ivConfirm));
        assertEquals(1, server.friends(phone).size());
        assertEquals("Zoe", server.friends(phone).get(0).friendNick);
    }

    @Test
    public void friendDetailsMessageOpensMainOnMessageTab() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 3);
        grantVip(phone, 5);
        postJson(Api.addUserFriends, ANNA);
        MainActivity main = launch(MainActivity.class);
        Activity details = openDetails(main);
        // Sending a message from details starts MainActivity and finishes details. The running
        // main screen switches to the message tab, and the whisper fragment's phone field is
        // filled with Anna's number.
        click(details.findViewById(R.id.clSendMessage));
        assertStarted(nextStarted(), MainActivity.class);
        assertTrue(details.isFinishing());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.homePager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.tvMessage).isSelected());
        assertEquals("13800000001", text(inFragment(main, WhisperFragment.class, R.id.etInputPhone)));

        details = openDetails(main);
        // The megaphone action fills the megaphone fragment's phone field and moves
        // MessageFragment's own pager to its page 1.
        click(details.findViewById(R.id.clMegaphone));
        assertStarted(nextStarted(), MainActivity.class);
        assertEquals("13800000001", text(inFragment(main, MegaphoneFragment.class, R.id.etInputPhone)));
        assertEquals(1, ((ViewPager) inFragment(main, MessageFragment.class, R.id.homePager)).getCurrentItem());
        // the running MainActivity, not a new one, must come to the front to show this
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager()
                .getActivityInfo(new ComponentName(main, MainActivity.class), 0).launchMode);
    }
}
