/*
 * Wraps one MediaPlayer that plays asset files, and uses prepared to record whether loaded audio
 * exists that can be resumed. startPlay resets and reloads the player on each call. Pause and
 * resume act only on the current playback. The completion callback forwards to the optional
 * ActionListener.
 */
package com.galtabex.xy.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 播放 assets 中的语音文件。
 */
public class VoiceMediaPlayerUtil {

    private final MediaPlayer mediaPlayer;
    /** 已加载好音频，可以开始/继续播放 */
    private boolean prepared;
    private ActionListener actionListener;

    public VoiceMediaPlayerUtil(Context context) {
        mediaPlayer = new MediaPlayer();
        // Reads the listener field when playback completes, so a listener set after construction
        // still receives onPlayEnd.
        mediaPlayer.setOnCompletionListener(mp -> {
            if (actionListener != null) {
                actionListener.onPlayEnd();
            }
        });
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 从头播放 assets 中的文件
     *
     * @param fileName assets 下的文件名
     */
    public void startPlay(Context context, String fileName) {
        // Cleared before the reset so that, if loading fails, resumePlay does nothing.
        prepared = false;
        mediaPlayer.reset();
        // Try-with-resources closes the asset descriptor after prepare and start, or when either
        // of them fails.
        try (AssetFileDescriptor afd = context.getAssets().openFd(fileName)) {
            mediaPlayer.setDataSource(afd);
            mediaPlayer.prepare();
            prepared = true;
            mediaPlayer.start();
        } catch (IOException e) {
            // A missing file or unreadable data is only printed, and prepared stays false.
            e.printStackTrace();
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlay() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 继续播放；还没有加载音频时不做任何事
     */
    public void resumePlay() {
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * 静音
     */
    public void setMute(boolean mute) {
        // Mute sets both channels to 0 and unmute sets both back to full volume, 1.
        float volume = mute ? 0f : 1f;
        mediaPlayer.setVolume(volume, volume);
    }

    /**
     * 免提
     */
    public static void setSpeakerphoneOn(Context context, boolean on) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(on);
    }

    /**
     * 释放播放器，之后不能再使用
     */
    public void destroy() {
        prepared = false;
        mediaPlayer.release();
    }

    public interface ActionListener {
        /** 播放结束 */
        void onPlayEnd();
    }
}
