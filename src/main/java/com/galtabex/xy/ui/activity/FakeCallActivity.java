/*
 * Shows the call screen layout for a number from the intent while playing the bundled call_in.mp3,
 * with no network request or call SDK involved. The mute and speakerphone buttons flip their
 * selected state and apply it to playback. Hang-up closes the screen, and a 60-second
 * CountDownTimer also closes it on its own. Playback is paused in onPause and onStop, and the
 * timer and player are released in onDestroy.
 */
package com.galtabex.xy.ui.activity;

import android.os.CountDownTimer;

import com.galtabex.xy.base.BaseActivity;
import com.galtabex.xy.databinding.ActivityCallBinding;
import com.galtabex.xy.utils.VoiceMediaPlayerUtil;

public class FakeCallActivity extends BaseActivity<ActivityCallBinding> {
    public static final String CALL_NUMBER_KEY = "call_number_key";

    private VoiceMediaPlayerUtil mediaPlayerUtil;
    private CountDownTimer countDownTimer;

    @Override
    protected void initData() {
        String callNumber = getIntent().getStringExtra(CALL_NUMBER_KEY);
        viewBinding.tvPhoneNumber.setText(callNumber);//设置电话号码
        playVoiceFile("call_in.mp3");
        viewBinding.tvMute.setOnClickListener(v -> {//静音
            boolean beforeSelected = viewBinding.tvMute.isSelected();
            viewBinding.tvMute.setSelected(!beforeSelected);
            // mediaPlayerUtil is already set when this runs, because playVoiceFile created it
            // earlier in initData.
            mediaPlayerUtil.setMute(!beforeSelected);
        });
        viewBinding.tvHangUp.setOnClickListener(v -> finish());
        viewBinding.tvOnSpeakerphone.setOnClickListener(v -> {
            boolean beforeSelected = viewBinding.tvOnSpeakerphone.isSelected();
            viewBinding.tvOnSpeakerphone.setSelected(!beforeSelected);
            VoiceMediaPlayerUtil.setSpeakerphoneOn(FakeCallActivity.this, !beforeSelected);
        });
        startCountDown();
    }

    private void startCountDown() {
        // Runs for 60000 ms with a 1000 ms interval. onTick does nothing, so only onFinish
        // matters, closing the screen after one minute.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling keeps onFinish from calling finish on an activity that is already being
            // destroyed.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Wrapped in try/catch so a failure during release, or a null player, does not interrupt
        // teardown.
        try {
            mediaPlayerUtil.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    public ActivityCallBinding getLayoutView() {
        return ActivityCallBinding.inflate(getLayoutInflater());
    }

    /**
     * 播放内置语音文件
     *
     * @param fileName 文件名称
     */
    private void playVoiceFile(String fileName) {
        // The player and its empty end listener are created only once; any later call reuses them.
        if (mediaPlayerUtil == null) {
            mediaPlayerUtil = new VoiceMediaPlayerUtil(this);
            mediaPlayerUtil.setActionListener(new VoiceMediaPlayerUtil.ActionListener() {
                @Override
                public void onPlayEnd() {
                }
            });
        }
        mediaPlayerUtil.resumePlay();
        mediaPlayerUtil.startPlay(this, fileName);
    }

    // 暂停播放
    private void playerPause() {
        try {
            mediaPlayerUtil.pausePlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            mediaPlayerUtil.pausePlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
