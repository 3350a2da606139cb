/*
 * Places a VoIP call to the number passed in the intent and drives the in-call screen. initData
 * reads the number, switches audio to communication mode and fetches call-server details. On a
 * success code, initCallSdk sets up CallSDK, registers a status callback, supplies credentials and
 * dials. The callback turns each status into a handler message. handleMessage runs the one-second
 * timer, starts or stops the WAV recording, and closes the screen on hang-up, no answer or
 * failure. The time field and the pending timer message are shared by the callback, the hang-up
 * button and the handler.
 */
package com.galtabex.xy.ui.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseActivity;
import com.galtabex.xy.base.BaseHandler;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.bean.CallServerInfoData;
import com.galtabex.xy.databinding.ActivityCallBinding;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.utils.ToastUtil;
import com.galtabex.xy.utils.XYUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ray.CallSDK;

import java.io.File;
import java.io.IOException;

public class CallActivity extends BaseActivity<ActivityCallBinding> {
    public static final String CALL_NUMBER_KEY = "call_number_key";
    private static final int SOUND_RECORDING_START = 100;
    private static final int SOUND_RECORDING_END = 101;
    /**
     * Serves twice: as the status compared in the SDK callback and as the what of the repeating
     * one-second timer message, so removeMessages(ANSWERED) is what stops the timer.
     */
    private final int ANSWERED = CallSDK.CallStatus.ANSWERED.ordinal();
    private static final int HANGUP = CallSDK.CallStatus.HANGUP.ordinal();//挂断，停止录音
    private static final int NO_ANSWER = CallSDK.CallStatus.NOANSWER.ordinal();//无人接听，挂断
    private static final int RINGING = CallSDK.CallStatus.RINGING.ordinal();//对方响铃，拨打号等待中
    private static final int GLOBAL_FAILURE = CallSDK.CallStatus.GLOBALFAILURE.ordinal();//通话异常，挂断
    private static final int REQUEST_FAILURE = CallSDK.CallStatus.REQUESTFAILURE.ordinal();//通话异常，挂断
    private static final int SERVER_FAILURE = CallSDK.CallStatus.SERVERFAILURE.ordinal();//通话异常，挂断
    private static final int SYSTEM_ERROR = CallSDK.CallStatus.SYSTEMERROR.ordinal();//通话异常，挂断
    private String callNumber;
    private File externalFilesDir;
    private AudioManager audiomanager;
    private long time;//通话计时

    /**
     * Senders post CallSDK status ordinals and the recording codes 100 and 101, but the cases
     * below match literal numbers; a message is acted on only when its what equals one of the case
     * values, and any other what falls through the switch and is ignored.
     */
    private final BaseHandler handler = new BaseHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SOUND_RECORDING_START:
                    startRecord();
                    break;
                case SOUND_RECORDING_END:
                    CallSDK.StopRecord();
                    break;
                case 2://通话中，每秒刷新计时
                    // Adds one second per tick, so after three ticks time is 3000 ms, which
                    // XYUtil.formatTime turns into the shown call length.
                    time += 1000;
                    LogUtils.d("time = " + time);
                    // The recording label is revealed on the first tick; later ticks find it
                    // already visible and leave it alone.
                    if (viewBinding.tvSoundRecording.getVisibility() == View.GONE) {
                        viewBinding.tvSoundRecording.setVisibility(View.VISIBLE);
                    }
                    viewBinding.tvCallTime.setText(XYUtil.formatTime(time));
                    // Reposts itself every second while the call lasts; the hang-up button and the
                    // end statuses remove it before finishing.
                    sendEmptyMessageDelayed(ANSWERED, 1000);
                    break;
                case 3://挂断
                    removeMessages(ANSWERED);
                    time = 0;
                    finish();
                    break;
                case 0://无人接听
                    ToastUtil.showShortToast(mContext, "无人接听");
                    finish();
                    break;
                case 500://通话异常
                    removeMessages(ANSWERED);
                    ToastUtil.showShortToast(mContext, "通话异常");
                    finish();
                    break;
            }
        }
    };

    private void startRecord() {
        // One file per XYUtil.currentDate() value; if that file already exists or cannot be
        // created, recording is not started.
        String path = externalFilesDir + "/call_record_" + XYUtil.currentDate() + ".wav";
        File recordingFile = new File(path);
        if (!recordingFile.exists()) {
            try {
                boolean newFile = recordingFile.createNewFile();
                if (newFile) {
                    CallSDK.StartRecord(path);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData() {
        callNumber = getIntent().getStringExtra(CALL_NUMBER_KEY);
        LogUtils.d("call = " + callNumber);
        externalFilesDir = getExternalFilesDir(null);
        audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Communication mode is set before the SDK is initialised and stays in force until
        // onDestroy restores MODE_NORMAL.
        audiomanager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        getCallServer();
    }

    private void getCallServer() {
        // The user id goes out as the uid query parameter; the reply must carry the server list,
        // grpc value and password that initCallSdk reads.
        OkGo.<String>get(Api.getCallServer)
                .params("uid", loginInfoManager.getUserId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        LogUtils.d("getCallServer = " + response.body());
                        // A null body gives a toast and stops. A parsed body whose code is not
                        // Constants.SUCCESS is dropped without a message, leaving the screen open
                        // with no call placed.
                        if (json == null) {
                            ToastUtil.showShortToast(mContext, "无法接通");
                            return;
                        }
                        BaseBean<CallServerInfoData> baseBean = new Gson().fromJson(json, new TypeToken<BaseBean<CallServerInfoData>>() {
                        }.getType());
                        if (baseBean.getCode() == Constants.SUCCESS) {
                            CallServerInfoData serverInfoData = baseBean.getData();
                            initCallSdk(serverInfoData);
                        }
                    }
                });
    }

    private void initCallSdk(CallServerInfoData serverInfoData) {
        // getServer must hold at least two comma-separated entries, and only the second is used:
        // "a,b" gives "b", while a value with no comma makes serverStrings[1] throw.
        String[] serverStrings = serverInfoData.getServer().split(",");
        // The callback hands each status to handler rather than touching views itself. On
        // ANSWERED, the first timer tick is delayed one second while recording starts at once. On
        // HANGUP, the hang-up message is queued before the stop-recording one, so they run in that
        // order.
        CallSDK.SDKInit(getApplicationContext(), serverInfoData.getGrpc(), serverStrings[1], CallSDK.Transport.UDP, (status, sdp) -> {
            LogUtils.d("SDKInit i = " + status);
            if (status == ANSWERED) {
                handler.sendEmptyMessageDelayed(ANSWERED, 1000);
                handler.sendEmptyMessage(SOUND_RECORDING_START);
            } else if (status == NO_ANSWER) {
                LogUtils.d("NO_ANSWER");
                handler.sendEmptyMessage(NO_ANSWER);
            } else if (status == RINGING) {
                handler.sendEmptyMessage(RINGING);
            } else if (status == HANGUP) {
                LogUtils.d("HANGUP");
                handler.sendEmptyMessage(HANGUP);
                handler.sendEmptyMessage(SOUND_RECORDING_END);
            } else if (status == GLOBAL_FAILURE || status == SERVER_FAILURE || status == REQUEST_FAILURE || status == SYSTEM_ERROR) {
                LogUtils.d("FAILURE");
                handler.sendEmptyMessage(500);
            }
        });
        // SDKInit has registered the status callback before SendCall dials, so statuses from the
        // dial reach it; credentials are set between the two.
        CallSDK.SetUserInfo(String.valueOf(loginInfoManager.getUserId()), serverInfoData.getPassword(), "xydh");
        CallSDK.SendCall(callNumber);
    }

    @Override
    protected void initView() {
        viewBinding.tvHangUp.setOnClickListener(v -> {
            handler.removeMessages(ANSWERED);
            CallSDK.HangUp();
            finish();
        });

        viewBinding.tvPhoneNumber.setText(callNumber);//设置电话号码

        viewBinding.tvMute.setOnClickListener(v -> {//静音
            // The button's selected state is the only record of mute: a tap turns unselected into
            // selected and sends Mute(true), and the next tap reverses both.
            boolean beforeSelected = viewBinding.tvMute.isSelected();
            viewBinding.tvMute.setSelected(!beforeSelected);

            CallSDK.Mute(!beforeSelected);
        });
        viewBinding.tvOnSpeakerphone.setOnClickListener(v -> {//免提
            boolean beforeSelected = viewBinding.tvOnSpeakerphone.isSelected();
            viewBinding.tvOnSpeakerphone.setSelected(!beforeSelected);
            // Same toggle as mute, but applied through AudioManager, which onDestroy switches off
            // again.
            audiomanager.setSpeakerphoneOn(!beforeSelected);

        });
    }

    @Override
    public ActivityCallBinding getLayoutView() {
        return ActivityCallBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen closes only through the hang-up button or an ending call
        // status.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Speakerphone is switched off and the audio mode set back to normal so neither outlives
        // the call.
        audiomanager.setSpeakerphoneOn(false);
        audiomanager.setMode(AudioManager.MODE_NORMAL);
    }
}
