/*
 * Robolectric tests for the call screen and the fake-call screen. Each runs through AppTestCase,
 * mostly with a logged-in user, and passes the number 13812345678 in the launch intent. Call
 * status changes are injected through CallStatusHook, and the main looper's clock is advanced to
 * check the call timer. The tests also check the audio mode, the recording file, mute,
 * speakerphone and which statuses close the screen.
 */
package com.galtabex.xy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.galtabex.xy.ui.activity.CallActivity;
import com.galtabex.xy.ui.activity.FakeCallActivity;
import com.ray.CallSDK.CallStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class CallScreenTest extends AppTestCase {

    @Test
    public void callIsAnsweredTimedRecordedAndHungUp() throws Exception {
        login(newPhone());
        CallActivity call = open(CallActivity.class);
        assertEquals("13812345678", text(call, R.id.tvPhoneNumber));
        AudioManager audio = call.getSystemService(AudioManager.class);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        // Exactly one file matching call_record_*.wav must exist in the app's external files
        // directory once the call screen is open.
        File[] records = call.getExternalFilesDir(null).listFiles((dir, name) -> name.matches("call_record_.*\\.wav"));
        assertEquals(1, records.length);
        ShadowChoreographer.setFrameDelay(Duration.ZERO); // frames must not move the clock under the call timer
        // 65 000 ms of looper time must show on the timer as 01:05.
        advance(65_000);
        assertEquals("01:05", text(call, R.id.tvCallTime));
        assertTrue(call.findViewById(R.id.tvSoundRecording).isShown());
        click(call.findViewById(R.id.tvMute));
        assertTrue(call.findViewById(R.id.tvMute).isSelected());
        click(call.findViewById(R.id.tvOnSpeakerphone));
        assertTrue(audio.isSpeakerphoneOn());
        click(call.findViewById(R.id.tvHangUp));
        assertTrue(call.isFinishing());
        // After hang-up, a further 3 s must leave the timer at 01:05, which shows the timer
        // stopped when the call ended.
        advance(3000);
        assertEquals("01:05", text(call, R.id.tvCallTime));
    }

    @Test
    public void otherSideHangingUpStopsTheTimer() throws Exception {
        login(newPhone());
        CallActivity call = open(CallActivity.class);
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        advance(5_000);
        // A HANGUP status finishes the screen; the timer must stay at 00:05 through the further 3
        // s that follow.
        report(CallStatus.HANGUP);
        assertTrue(call.isFinishing());
        advance(3_000);
        assertEquals("00:05", text(call, R.id.tvCallTime));
    }

    @Test
    public void closedCallScreenGivesBackNormalAudio() throws Exception {
        login(newPhone());
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CallActivity.class).putExtra(CallActivity.CALL_NUMBER_KEY, "13812345678")).setup();
        settle();
        AudioManager audio = controller.get().getSystemService(AudioManager.class);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        click(controller.get().findViewById(R.id.tvHangUp));
        // Destroying the screen must switch the audio mode from MODE_IN_COMMUNICATION back to
        // MODE_NORMAL.
        controller.pause().stop().destroy();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    @Test
    public void callGoesOnWhenTheRecordingCannotBeCreated() throws Exception {
        login(newPhone());
        // Makes external storage unavailable so no recording can be created; the call must still
        // stay open and count 2 s.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        CallActivity call = open(CallActivity.class);
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        advance(2_000);
        assertFalse(call.isFinishing());
        assertEquals("00:02", text(call, R.id.tvCallTime));
    }

    @Test
    public void noAnswerAndFailuresEndTheCall() throws Exception {
        login(newPhone());
        CallActivity call = open(CallActivity.class);
        // A full back press (key down, then key up) followed by a MESSAGE status must leave the
        // call screen open.
        call.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        call.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        report(CallStatus.MESSAGE);
        assertFalse(call.isFinishing());
        // NOANSWER and SERVERFAILURE each show their own toast and finish the screen, so a fresh
        // screen is opened to check the second status.
        report(CallStatus.NOANSWER);
        assertEquals("无人接听", lastToast());
        assertTrue(call.isFinishing());
        call = open(CallActivity.class);
        report(CallStatus.SERVERFAILURE);
        assertEquals("通话异常", lastToast());
        assertTrue(call.isFinishing());
    }

    @Test
    public void fakeCallRingsAndClosesAfterAMinute() throws Exception {
        try (AssetFileDescriptor ring = RuntimeEnvironment.getApplication().getAssets().openFd("call_in.mp3")) {
            // Registers a 120 000 ms duration for the ringtone asset so the shadow player can
            // prepare and play it; the ring therefore outlasts the 60 s limit checked below.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ring), new ShadowMediaPlayer.MediaInfo(120_000, 0));
        }
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created from here on; the first one is taken to be the fake
        // call's ringtone player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        FakeCallActivity fake = open(FakeCallActivity.class);
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());
        assertEquals("13812345678", text(fake, R.id.tvPhoneNumber));
        click(fake.findViewById(R.id.tvMute));
        // Mute must bring the player's left volume down to 0.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        click(fake.findViewById(R.id.tvOnSpeakerphone));
        assertTrue(fake.getSystemService(AudioManager.class).isSpeakerphoneOn());
        // At 59 s the fake call must still be open, and one more second (60 s in total) must
        // finish it.
        advance(59_000);
        assertFalse(fake.isFinishing());
        advance(1_000);
        assertTrue(fake.isFinishing());

        fake = open(FakeCallActivity.class);
        click(fake.findViewById(R.id.tvHangUp));
        assertTrue(fake.isFinishing());
    }

    private <A extends Activity> A open(Class<A> cls) {
        // Both screens are launched with the number under CallActivity.CALL_NUMBER_KEY.
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(CallActivity.CALL_NUMBER_KEY, "13812345678"));
    }

    private static void report(CallStatus status) {
        // Passes the status as its ordinal, then settles so the main thread handles it before the
        // test makes its assertions.
        CallStatusHook.report(status.ordinal());
        settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
