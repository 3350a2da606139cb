/*
 * Drives the main screen and its dial-pad tab under Robolectric against the server fixture. The
 * tests cover tab switching, number entry, the order of the call checks, the call-record list with
 * its paging and playback, and transcripts. Most tests log in a fresh phone, grant a VIP, and
 * create records on the server with dial. They then open the tab through callTab, which also waits
 * out the list's first load. Playback tests register media info or a failure for each recording
 * URL with ShadowMediaPlayer before tapping. Some block loading on latches so the test decides
 * when a recording becomes ready.
 */
package com.galtabex.xy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BusEvent;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.CallTextRecordData;
import com.galtabex.xy.bean.LoginInfoData;
import com.galtabex.xy.ui.activity.CallActivity;
import com.galtabex.xy.ui.activity.FakeCallActivity;
import com.galtabex.xy.ui.activity.MainActivity;
import com.galtabex.xy.ui.activity.RechargeActivity;
import com.galtabex.xy.ui.activity.WebActivity;
import com.galtabex.xy.ui.adapter.CallListAdapter;
import com.galtabex.xy.ui.adapter.CallTextRecordsAdapter;
import com.galtabex.xy.ui.dialog.DialogPermissionHint;
import com.galtabex.xy.ui.fragment.CallFragment;
import com.galtabex.xy.utils.ClickUtil;
import com.galtabex.xy.utils.LoginInfoManager;
import com.galtabex.xy.utils.XYUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CallTabTest extends AppTestCase {

    /**
     * Dial-pad buttons indexed by digit, so type maps a character c to KEYS[c - '0']. For '7' that
     * is 55 - 48 = 7, the dialN7 key.
     */
    private static final int[] KEYS = {R.id.dialN0, R.id.dialN1, R.id.dialN2, R.id.dialN3, R.id.dialN4,
            R.id.dialN5, R.id.dialN6, R.id.dialN7, R.id.dialN8, R.id.dialN9};

    @Test
    public void mainTabsFollowChangePage() throws Exception {
        // Logging in a new phone leaves the new-user flag at 1. The asserts around launch check
        // that opening MainActivity clears it to 0.
        login(newPhone());
        assertEquals(1, LoginInfoManager.getInstance().getLoginInfoData().getIsNewUser());
        MainActivity main = launch(MainActivity.class);
        assertEquals(0, LoginInfoManager.getInstance().getLoginInfoData().getIsNewUser());
        ViewPager pager = main.findViewById(R.id.homePager);
        int[] tabs = {R.id.tvPhone, R.id.tvMessage, R.id.tvMine};
        assertTrue(main.findViewById(R.id.tvPhone).isSelected());
        // Pages are visited in reverse from the starting phone tab, so each click really moves the
        // pager. After each click, only the tab at that index is selected and the other two are
        // not.
        for (int page : new int[]{2, 1, 0}) {
            click(main.findViewById(tabs[page]));
            assertEquals(page, pager.getCurrentItem());
            for (int i = 0; i < 3; i++) assertEquals(i == page, main.findViewById(tabs[i]).isSelected());
        }
        // A bus event with this code, not a tab click, must also move the pager to page 1 and
        // select the message tab alone.
        EventBus.getDefault().post(new BusEvent<String>(Constants.FRIEND_DETAILS_TO_WHISPER));
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tvMessage).isSelected() && !main.findViewById(R.id.tvPhone).isSelected());
    }

    @Test
    public void dialCallsTheNumberOrFakeCallsOwnNumber() throws Exception {
        String phone = newPhone();
        login(phone);
        // With this grant the server accepts the call, so the tap below gets past the VIP checks
        // that callChecksVipThenNumberThenServerVip walks through.
        grantVip(phone, 2);
        View tab = callTab();
        type(tab, "13812345678");
        callClick(tab);
        // A dialled number starts CallActivity with that number, and the server keeps one record
        // whose called field matches.
        Intent started = nextStarted();
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("13812345678", started.getStringExtra(CallActivity.CALL_NUMBER_KEY));
        assertEquals("13812345678", server.callRecords(phone).get(0).called);
        // The field is cleared first; otherwise the new digits would follow the first number,
        // which already fills the field's eleven digits.
        click(tab.findViewById(R.id.ivDel));
        type(tab, phone);
        callClick(tab);
        started = nextStarted();
        // The user's own number goes to FakeCallActivity instead. The record count stays at 1, so
        // this tap makes no server call.
        assertEquals(FakeCallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(phone, started.getStringExtra(FakeCallActivity.CALL_NUMBER_KEY));
        assertEquals(1, server.callRecords(phone).size());
    }

    @Test
    public void callAsksForTheMicrophoneWhenOnlyStorageIsGranted() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 2);
        View tab = callTab();
        // callTab granted RECORD_AUDIO; revoking it here leaves storage as the only permission.
        // The tap must stop at the permission hint, with no activity started and no record made.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        type(tab, "13812345678");
        callClick(tab);
        assertTrue(lastDialog() instanceof DialogPermissionHint && lastDialog().isShowing());
        assertNull(nextStarted());
        assertTrue(server.callRecords(phone).isEmpty());
    }

    @Test
    public void recordAnswerWithoutDataShowsTheEmptyHint() throws Exception {
        login(newPhone());
        // The list request is answered with status 200 but null data. The empty hint must stay
        // visible through the first load and a load-more, with zero rows in the adapter.
        answering("friendCallRecordList", 200, "{\"code\":200,\"message\":\"\",\"data\":null}", () -> {
            View tab = callTab();
            assertEquals(View.VISIBLE, tab.findViewById(R.id.tvNoCallRecord).getVisibility());
            assertTrue(((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoLoadMore());
            runList();
            assertEquals(View.VISIBLE, tab.findViewById(R.id.tvNoCallRecord).getVisibility());
            assertEquals(0, ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        });
    }

    @Test
    public void keypadAndNoticeBanner() throws Exception {
        login(newPhone());
        View tab = callTab();
        TextView number = tab.findViewById(R.id.etNumber);
        // Twelve digits are typed but the field keeps only the first eleven, so the final 9 is
        // dropped.
        type(tab, "139123456789");
        assertEquals("13912345678", number.getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ivDel).getVisibility());
        // The delete key removes one digit, giving 1391234567. The paste key then puts that number
        // on the clipboard and shows a toast, as the next asserts check.
        click(tab.findViewById(R.id.dialDel));
        click(tab.findViewById(R.id.dialPaste));
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("1391234567", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", lastToast());
        // ivDel empties the whole field and hides itself once the field is empty.
        click(tab.findViewById(R.id.ivDel));
        assertEquals("", number.getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.ivDel).getVisibility());

        // The notice banner is shown by default, and tapping it opens WebActivity on
        // Constants.help.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rlNotice).getVisibility());
        assertEquals("通话录音可以转成文字，点此查看使用帮助", text(tab, R.id.tvNotice));
        click(tab.findViewById(R.id.rlNotice));
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Constants.help, web.getStringExtra(WebActivity.URL));
    }

    @Test
    public void callChecksVipThenNumberThenServerVip() throws Exception {
        String phone = newPhone();
        login(phone);
        View tab = callTab();
        // With no VIP and no number typed, the tap goes straight to RechargeActivity, so the VIP
        // check comes before any number check.
        callClick(tab);
        assertEquals(RechargeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the stored info still says call VIP while the server no longer does
        JsonObject info = new Gson().toJsonTree(LoginInfoManager.getInstance().getLoginInfoData()).getAsJsonObject();
        // Setting the field on a Gson tree and reading it back sets callVip without needing a
        // setter on LoginInfoData.
        info.addProperty("callVip", 1);
        LoginInfoManager.getInstance().saveLoginInfo(new Gson().fromJson(info, LoginInfoData.class));
        callClick(tab);
        // With the stored VIP check passed, an empty field gives the first toast and no request.
        assertEquals("请输入电话号码", lastToast());
        // A number starting with 12 fails the format check, so a second toast appears; nextStarted
        // below confirms nothing was started by either tap.
        type(tab, "12812345678");
        callClick(tab);
        assertEquals("请输入正确的电话号码", lastToast());
        click(tab.findViewById(R.id.ivDel));
        assertNull(nextStarted());
        // Only a well-formed number reaches the server, which refuses it. The refusal shows the
        // non-VIP dialog, whose confirm closes it and opens RechargeActivity, and no call record
        // is kept.
        type(tab, "13812345678");
        callClick(tab);
        Dialog noVip = lastDialog();
        assertTrue(noVip.isShowing());
        assertEquals("您还不是通话会员，开通后才能拨打", text(noVip, R.id.tvContent));
        click(noVip.findViewById(R.id.ivConfirm));
        assertFalse(noVip.isShowing());
        assertEquals(RechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(server.callRecords(phone).isEmpty());
    }

    @Test
    public void callRecordsPlayDetailsAndText() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 2);
        // The record is made on the server before the tab loads, so it is the list's only row.
        dial("13912345678");
        // The recording is given a duration of 65_000 ms. The details dialog later shows this as
        // 01:05, and its progress bar gets a max of 65.
        ShadowMediaPlayer.addMediaInfo(recording(phone, 0), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        View tab = callTab();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        MediaPlayer mp = ((CallListAdapter) list.getAdapter()).getMp();
        View row = row(list, 0);
        assertEquals("13912345678", text(row, R.id.tvPhoneNumber));
        assertEquals("4''", text(row, R.id.tvCallTime));
        // The first tap on ivPlay loads and starts the recording, which is waited for up to 5 s
        // because playing does not begin within the tap. A second tap on the same button stops it.
        click(row.findViewById(R.id.ivPlay));
        assertTrue(waitFor(mp::isPlaying, 5000));
        click(row.findViewById(R.id.ivPlay));
        assertFalse(mp.isPlaying());

        // Tapping the row itself, not its play button, opens the details dialog for the same
        // recording.
        click(row);
        Dialog info = lastDialog();
        assertEquals("01:05", text(info, R.id.tvPlayTotalTime));
        click(info.findViewById(R.id.ivPlay));
        // After 3000 ms the dialog reads 00:03 and the bar stands at 3 of 65, so progress is kept
        // in whole seconds.
        advance(3000);
        assertEquals("00:03", text(info, R.id.tvPlayTime));
        ProgressBar progress = info.findViewById(R.id.playProgress);
        assertEquals(3, progress.getProgress());
        assertEquals(65, progress.getMax());
        click(info.findViewById(R.id.ivPlay));
        info.dismiss();

        // The row's transform button reopens the same dialog object, whose voice-to-text button
        // asks the server to transcribe. transStatus 1 on the server record shows that the request
        // arrived, while both labels switch to their in-progress text.
        click(row.findViewById(R.id.tvTransformText));
        click(info.findViewById(R.id.tvVoiceToText));
        assertEquals("正在转换，请稍候", text(info, R.id.tvVoiceToText));
        assertEquals("转写中", text(row, R.id.tvTransformText));
        assertEquals(1, server.callRecords(phone).get(0).transStatus);

        // After a refresh, the row shows the transcript preview and its transform button switches
        // to the view-all text.
        refresh(tab);
        row = row(list, 0);
        // Each preview line is preceded by its channel label, A or B, alternating here across four
        // lines.
        assertEquals("A:|1391|B:|234|A:|567|B:|8", allText(row.findViewById(R.id.textContent)));
        assertEquals("查看全部", text(row, R.id.tvTransformText));
        click(row.findViewById(R.id.tvTransformText));
        Dialog full = lastDialog();
        // The full transcript uses a dialog distinct from the details one. Its copy button puts
        // every line on the clipboard as label:text followed by a newline.
        assertNotSame(info, full);
        assertEquals(View.VISIBLE, full.findViewById(R.id.tvCopyText).getVisibility());
        click(full.findViewById(R.id.tvCopyText));
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("A:1391\nB:234\nA:567\nB:8\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void loadMoreListsEachRecordOnceAndPlaysToTheEnd() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 2);
        View tab = callTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tvNoCallRecord).getVisibility());
        // String.format pads i to two digits, so i = 5 dials 13800000005 and i = 24 dials
        // 13800000024. All 25 records are made after the first load, which showed the empty hint.
        for (int i = 0; i < 25; i++) dial(String.format("138000000%02d", i));
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // A refresh fetches a first page of 20 and hides the empty hint.
        refresh(tab);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(View.GONE, tab.findViewById(R.id.tvNoCallRecord).getVisibility());
        // The first load-more adds the remaining 5 rows and the second must add none, so no record
        // appears twice.
        for (int i = 0; i < 2; i++) {
            assertTrue(((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoLoadMore());
            runList();
            assertEquals(25, list.getAdapter().getItemCount());
        }
        // Rows are newest first, so the last position, 24, holds the first number dialled.
        assertEquals("13800000000", text(row(list, 24), R.id.tvPhoneNumber));

        // played from the list to its end with no details dialog ever opened
        ShadowMediaPlayer.addMediaInfo(recording(phone, 0),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        MediaPlayer mp = ((CallListAdapter) list.getAdapter()).getMp();
        View row = row(list, 0);
        click(row.findViewById(R.id.ivPlay));
        assertTrue(waitFor(mp::isPlaying, 5000));
        // Advancing by the full 4000 ms duration plays the recording out. The player then stops
        // and the row's play button is visible again.
        advance(4000);
        assertFalse(mp.isPlaying());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ivPlay).getVisibility());
    }

    @Test
    public void refreshFromTheEndOfALongerListShowsTheFirstPage() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 2);
        // Here the 25 records exist before the tab opens, so its first load already shows 20 and
        // one load-more brings all 25.
        for (int i = 0; i < 25; i++) dial(String.format("138000000%02d", i));
        View tab = callTab();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertTrue(((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoLoadMore());
        runList();
        assertEquals("13800000000", text(row(list, 24), R.id.tvPhoneNumber));
        // Refreshing from the end must replace the list with the first page rather than keep all
        // 25. Position 19 then holds 13800000005, the 20th newest.
        refresh(tab);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("13800000005", text(row(list, 19), R.id.tvPhoneNumber));
    }

    @Test
    public void recordingThatFailedToLoadLoadsAgainOnTheNextTap() throws Exception {
        loadsAgainAfterAFailedLoad(list -> row(list, 0).findViewById(R.id.ivPlay));
    }

    @Test
    public void recordingThatFailedToLoadInTheDetailsLoadsAgainOnTheNextTap() throws Exception {
        loadsAgainAfterAFailedLoad(list -> {
            click(row(list, 0));
            return lastDialog().findViewById(R.id.ivPlay);
        });
    }

    /**
     * Shared body of the two tests above. The first load of the recording fails with an
     * IOException and must produce the data-source toast. With the failure replaced by valid media
     * info, a second tap on the same button must reach playing. playButton picks which button is
     * used; it is found once and tapped twice.
     */
    private void loadsAgainAfterAFailedLoad(Function<RecyclerView, View> playButton) throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 2);
        dial("13912345678");
        DataSource recording = recording(phone, 0);
        ShadowMediaPlayer.addException(recording, new IOException("no network"));
        RecyclerView list = callTab().findViewById(R.id.recyclerView);
        MediaPlayer mp = ((CallListAdapter) list.getAdapter()).getMp();
        View play = playButton.apply(list);
        click(play);
        assertTrue(waitFor(() -> "数据源出错".equals(lastToast()), 5000));
        // The cast picks the IOException overload of addException, which a bare null would leave
        // ambiguous.
        ShadowMediaPlayer.addException(recording, (IOException) null);
        ShadowMediaPlayer.addMediaInfo(recording, new ShadowMediaPlayer.MediaInfo(65_000, 0));
        click(play);
        assertTrue(waitFor(mp::isPlaying, 5000));
    }

    @Test
    public void refreshWhileARecordingLoadsLeavesTheListWorking() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 2);
        dial("13912345678");
        // The latch holds back the recording's media info, so the tap's load is still pending when
        // the refresh runs.
        CountDownLatch network = new CountDownLatch(1);
        ShadowMediaPlayer.setMediaInfoProvider(source -> slowly(network));
        View tab = callTab();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        MediaPlayer mp = ((CallListAdapter) list.getAdapter()).getMp();
        click(row(list, 0).findViewById(R.id.ivPlay));
        refresh(tab);
        network.countDown();
        // This wait only bounds how long the released load may take, and its result is not
        // asserted. The check that follows is that a load begun before the refresh never plays.
        waitFor(() -> shadowOf(mp).getState() == ShadowMediaPlayer.State.PREPARED || mp.isPlaying(), 5000);
        settle();
        assertFalse(mp.isPlaying());
        // The row's play button is visible again, so the refreshed list is left ready for another
        // tap.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ivPlay).getVisibility());
    }

    @Test
    public void refreshWhilePlayingLetsTheNewFirstRowPlayItsOwnRecording() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 2);
        dial("13912345678");
        ShadowMediaPlayer.addMediaInfo(recording(phone, 0), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        View tab = callTab();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        MediaPlayer mp = ((CallListAdapter) list.getAdapter()).getMp();
        click(row(list, 0).findViewById(R.id.ivPlay));
        assertTrue(waitFor(mp::isPlaying, 5000));
        // A second call made while the first one plays becomes the new row 0 after the refresh,
        // and recording(phone, 0) now points at it.
        dial("13800001111");
        DataSource newest = recording(phone, 0);
        ShadowMediaPlayer.addMediaInfo(newest, new ShadowMediaPlayer.MediaInfo(65_000, 0));
        refresh(tab);
        click(row(list, 0).findViewById(R.id.ivPlay));
        assertTrue(waitFor(mp::isPlaying, 5000));
        // The player's source must be the new record's URL, not the one playing before the
        // refresh.
        assertEquals(newest, shadowOf(mp).getDataSource());
    }

    @Test
    public void tappingAnotherRowWhileLoadingPlaysOnlyThatRow() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 2);
        dial("13912345678");
        dial("13800001111");
        DataSource older = recording(phone, 1);
        DataSource newer = recording(phone, 0);
        CountDownLatch olderLoads = new CountDownLatch(1);
        CountDownLatch newerLoads = new CountDownLatch(1);
        // Each recording gets its own latch, so the test decides which load finishes first.
        ShadowMediaPlayer.setMediaInfoProvider(source -> slowly(source.equals(older) ? olderLoads : newerLoads));
        RecyclerView list = callTab().findViewById(R.id.recyclerView);
        MediaPlayer mp = ((CallListAdapter) list.getAdapter()).getMp();
        // Row 1, the older record, is tapped first and row 0 right after, while neither load has
        // finished.
        click(row(list, 1).findViewById(R.id.ivPlay));
        click(row(list, 0).findViewById(R.id.ivPlay));
        // The older load is released first. Even once it is ready, the player must not start,
        // because the later tap on row 0 superseded it.
        olderLoads.countDown();
        waitFor(() -> shadowOf(mp).getState() == ShadowMediaPlayer.State.PREPARED || mp.isPlaying(), 5000);
        settle();
        assertFalse(mp.isPlaying());
        // Only after the newer load is released does playback start, and it must play the newer
        // record's URL.
        newerLoads.countDown();
        assertTrue(waitFor(mp::isPlaying, 5000));
        assertEquals(newer, shadowOf(mp).getDataSource());
    }

    @Test
    public void fullTranscriptOfAnUnplayedRecordOpens() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 2);
        dial("13912345678");
        // The record is marked transcribed directly on the server, so the row offers the full
        // transcript without its recording ever loading. The dialog then shows a total time of
        // 00:00.
        server.callRecords(phone).get(0).transStatus = 1;
        RecyclerView list = callTab().findViewById(R.id.recyclerView);
        click(row(list, 0).findViewById(R.id.tvTransformText));
        assertEquals(View.VISIBLE, lastDialog().findViewById(R.id.tvCopyText).getVisibility());
        assertEquals("00:00", text(lastDialog(), R.id.tvPlayTotalTime));
    }

    @Test
    public void failedTranscriptOnAReusedRowOpensNoOtherRecord() throws Exception {
        String phone = newPhone();
        login(phone);
        grantVip(phone, 2);
        dial("13912345678");
        server.callRecords(phone).get(0).transStatus = 1;
        View tab = callTab();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Row 0 is first bound to a record with a finished transcript, so the view-all state sits
        // on that row before it is reused.
        assertEquals("查看全部", text(row(list, 0), R.id.tvTransformText));
        // The new call becomes record 0 on the server and is marked with status 3. After the
        // refresh it takes over the same row and shows the failure label.
        dial("13800001111");
        server.callRecords(phone).get(0).transStatus = 3;
        refresh(tab);
        View row = row(list, 0);
        assertEquals("转写失败", text(row, R.id.tvTransformText));
        Dialog shown = lastDialog();
        // Tapping the failure label must open no dialog, and in particular not the transcript of
        // the record that row showed before, so lastDialog stays the same object.
        click(row.findViewById(R.id.tvTransformText));
        assertSame(shown, lastDialog());
    }

    @Test
    public void textPreviewShowsAtMostFourLines() {
        // Five transcript lines whose channelId alternates between 1 and 0.
        List<CallTextRecordData> lines = new Gson().fromJson("[{\"channelId\":1,\"text\":\"a\"},{\"channelId\":0,\"text\":\"b\"},"
                + "{\"channelId\":1,\"text\":\"c\"},{\"channelId\":0,\"text\":\"d\"},{\"channelId\":1,\"text\":\"e\"}]",
                new TypeToken<List<CallTextRecordData>>() {}.getType());
        CallTextRecordsAdapter adapter = new CallTextRecordsAdapter(Robolectric.buildActivity(Activity.class).get());
        adapter.setData(lines);
        // The preview caps the count at 4 until setShowAll(true) exposes all 5 lines.
        assertEquals(4, adapter.getItemCount());
        adapter.setShowAll(true);
        assertEquals(5, adapter.getItemCount());
    }

    @Test
    public void timeFormats() {
        // formatTime takes milliseconds: 65_000 is one minute five, shown as 01:05, and 3_725_000
        // is 1 h 2 min 5 s, which adds a leading hour field. formatCallTime takes seconds and
        // marks minutes with ' and seconds with '', so 3725 gives 1'2'5''.
        assertEquals("00:07", XYUtil.formatTime(7_000));
        assertEquals("01:05", XYUtil.formatTime(65_000));
        assertEquals("01:02:05", XYUtil.formatTime(3_725_000));
        assertEquals("4''", XYUtil.formatCallTime(4));
        assertEquals("1'5''", XYUtil.formatCallTime(65));
        assertEquals("1'2'5''", XYUtil.formatCallTime(3725));
    }

    /**
     * Opens MainActivity and returns the root view of its CallFragment once the list's first load
     * has run. RECORD_AUDIO is granted beforehand so call taps pass the permission check unless a
     * test revokes it. The AssertionError is thrown when no CallFragment is attached.
     */
    private View callTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = launch(MainActivity.class);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CallFragment) {
                runList();
                return fragment.requireView();
            }
        }
        throw new AssertionError("no call tab");
    }

    private static void type(View tab, String digits) {
        for (char c : digits.toCharArray()) click(tab.findViewById(KEYS[c - '0']));
    }

    /** The call button ignores a tap within 4 s of the last one, kept in a static that outlives a test; tests tap sooner. */
    private static void callClick(View tab) throws Exception {
        // The private static field is reached by reflection. Half of Long.MIN_VALUE puts the last
        // click far in the past while leaving room, so subtracting it from a current time in
        // milliseconds stays below Long.MAX_VALUE; Long.MIN_VALUE itself would overflow such a
        // subtraction.
        Field last = ClickUtil.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        click(tab.findViewById(R.id.ivCall));
    }

    private static void refresh(View tab) {
        // The assert makes sure a refresh really started before runList advances the clock for it.
        assertTrue(((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh());
        runList();
    }

    /** Runs the list's pull animation (its request answers meanwhile), then its closing animation. */
    private static void runList() {
        advance(1000);
        advance(2000);
    }

    private static View row(RecyclerView list, int position) {
        // A holder exists only once its position is laid out, so the list scrolls there and the
        // clock moves 100 ms for layout. A position that is still unbound would give a null holder
        // here.
        list.scrollToPosition(position);
        advance(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The recording of the phone's call record at that index, as the list plays it. */
    private static DataSource recording(String phone, int index) {
        // Index 0 is the newest record, matching row 0 of the list.
        return DataSource.toDataSource(Api.oss + "/" + server.callRecords(phone).get(index).recordingFile);
    }

    /** A recording that is ready once the network lets it through. */
    private static ShadowMediaPlayer.MediaInfo slowly(CountDownLatch network) {
        // Runs inside the media-info provider, so it blocks that load until the test counts the
        // latch down. The interrupt is wrapped so that slowly declares no checked exception and
        // fits in a lambda.
        try {
            network.await();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return new ShadowMediaPlayer.MediaInfo(65_000, 0);
    }

    /** A call through the server, as the dial pad makes it. */
    private static void dial(String called) throws Exception {
        // Sends the call request with the stored authorization token, which makes the server keep
        // a call record. close() releases the response.
        new OkHttpClient().newCall(new Request.Builder().url(Api.getNewCall + "?called=" + called)
                .header("Authorization", XYApplication.spUtil.getString(Constants.authorization)).build()).execute().close();
    }
}
