/*
 * Shows a bottom sheet for one call record with its called number, date, playback controls and a
 * button that asks the server to convert the recording to text, plus the transcript and a copy
 * button when showFlag asks for them. Playback uses a MediaPlayer and a CallListAdapter owned by
 * the list, passed in through setters, and these must be set before the dialog is first shown.
 * When this row is the one the player holds (position == playPosition), the play button pauses or
 * resumes it. Otherwise initMediaPlayer loads the recording on a worker thread and reports to
 * handler with message 2 or 5. Message 2 starts playback and a one-second loop of message 1 that
 * moves the progress bar, and dismissing or the adapter's listener stops that loop.
 */
package com.galtabex.xy.ui.dialog;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtabex.xy.R;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseDialog;
import com.galtabex.xy.base.BaseHandler;
import com.galtabex.xy.base.Constants;
import com.galtabex.xy.bean.BaseBean;
import com.galtabex.xy.bean.CallTextRecordData;
import com.galtabex.xy.bean.VCallRecordsData;
import com.galtabex.xy.databinding.DialogCallInfoBinding;
import com.galtabex.xy.ui.adapter.CallListAdapter;
import com.galtabex.xy.ui.adapter.CallTextRecordsAdapter;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.utils.ToastUtil;
import com.galtabex.xy.utils.XYUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

@SuppressLint({"NonConstantResourceId", "ClickableViewAccessibility"})
public class DialogCallInfo extends BaseDialog<DialogCallInfoBinding> {

    private final VCallRecordsData data;
    private List<CallTextRecordData> recordTextList;
    private MediaPlayer mp;
    private CallListAdapter callListAdapter;
    // Any other value, including the default 0, shows the bottom bar instead of the transcript
    // list.
    private int showFlag; // 1 展示文本 2 展示转换的文本
    // Row of this record in the list; compared with playPosition to decide whether the shared
    // player already holds this recording.
    private int position;
    // Row whose recording is loaded in the shared player; -1 means none, as set after a failed
    // load.
    private int playPosition;
    private TextView transformText;
    private ClipboardManager clipboardManager;

    public void setPosition(int position) {
        this.position = position;
    }
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
    public void setMp(MediaPlayer mp) {
        this.mp = mp;
    }
    public void setTransformText(TextView transformText) {
        this.transformText = transformText;
    }
    public void setRecordTextList(List<CallTextRecordData> recordTextList) {
        this.recordTextList = recordTextList;
    }

    public DialogCallInfo(Context context, VCallRecordsData data) {
        super(context);
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so the controls are rebuilt from the shared player's current state,
        // which the list may have changed while the dialog was hidden.
        LogUtils.d("dialog position = " + position + ", playPosition =" + playPosition);
        if (position == playPosition) {
            if (mp.isPlaying()) {
                binding.ivPlay.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.icon36_zt));
                // The player is already running, so the one-second progress loop is restarted for
                // this dialog.
                handler.sendEmptyMessageDelayed(1, 1000);
                LogUtils.d("dialog onStart 正在播放");
            } else{
                binding.ivPlay.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.icon36_bf_ky));
                LogUtils.d("dialog onStart 暂停状态");
            }

            String totalTime = XYUtil.formatTime(mp.getDuration());
            binding.tvPlayTotalTime.setText(totalTime);
            // The bar counts whole seconds: a duration of 65400 ms gives a max of 65.
            binding.playProgress.setMax(mp.getDuration() / 1000);
        } else {
            // The player holds another row's recording or none, so this dialog shows zero times
            // and an empty bar.
            binding.tvPlayTime.setText("00:00");
            binding.tvPlayTotalTime.setText("00:00");
            binding.playProgress.setProgress(0);
            binding.playProgress.setMax(0);
            if (TextUtils.isEmpty(data.getRecordingFile())) {
                LogUtils.d("没有音频数据源");
                binding.ivPlay.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.icon36_bf));
                // With no file there is nothing to load, so the button is disabled rather than
                // starting a load that would fail.
                binding.ivPlay.setEnabled(false);
            } else {
                binding.ivPlay.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.icon36_bf_ky));
            }
            LogUtils.d("dialog onStart 切换了其他播放数据");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        binding.tvPhoneNumber.setText(data.getCalled());
        binding.tvDate.setText(XYUtil.dateFormat(data.getCreateTime()));

        binding.ivPlay.setOnClickListener(v -> {
            if (position == playPosition) {
                if (mp.isPlaying()) {
                    mp.pause();
                    binding.ivPlay.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.icon36_bf_ky));
                    handler.removeMessages(1);
                    LogUtils.d("dialog 暂停");
                } else {
                    mp.start();
                    binding.ivPlay.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.icon36_zt));
                    handler.sendEmptyMessageDelayed(1, 1000);
                    LogUtils.d("dialog 从暂停处播放");
                }
                // The list row redraws so its own play icon matches the new state.
                callListAdapter.notifyItemChanged(position);
            } else {
                // The -1 check comes first, so isPlaying is not called on a player left by a
                // failed load.
                if (playPosition != -1 && mp.isPlaying()) {
                    mp.stop();
                    callListAdapter.notifyItemChanged(playPosition);
                    LogUtils.d("dialog 其他条目正在播放就停止");
                }
                // The spinner replaces the button until handler receives 2 or 5.
                binding.loading.setVisibility(View.VISIBLE);
                binding.ivPlay.setVisibility(View.GONE);
                // Taking ownership now makes message 2 and later onStart calls treat this row as
                // the playing one; message 5 sets it back to -1.
                playPosition = position;
                // prepare() blocks while the remote file loads, so it runs off the main thread.
                new Thread(this::initMediaPlayer).start();
            }
        });

        binding.tvVoiceToText.setOnClickListener(v -> {
            binding.tvVoiceToText.setText(ContextCompat.getString(mContext, R.string.voice_transform_text_wait));
            binding.tvVoiceToText.setBackgroundResource(R.drawable.bg_grey_radius_25);
            // Disabled until onError re-enables it, so a second conversion request can't be sent
            // while one is pending.
            binding.tvVoiceToText.setEnabled(false);
            convertText();
        });

        binding.tvPlayTime.setText("00:00");
        binding.tvPlayTotalTime.setText("00:00");

        binding.tvCopyText.setOnClickListener(v -> {
            // The clipboard service is looked up on first copy and kept for later taps.
            if (clipboardManager == null) {
                clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            }
            StringBuilder text = new StringBuilder();
            // Channel 1 is prefixed "A:", channel 0 "B:", other channels get no prefix, and each
            // line ends with a newline: entries (1,"hi") and (0,"ok") give "A:hi\nB:ok\n".
            for (CallTextRecordData datum : recordTextList) {
                if (datum.getChannelId() == 1) {
                    text.append("A:");
                } else if (datum.getChannelId() == 0) {
                    text.append("B:");
                }
                text.append(datum.getText()).append("\n");
            }
            ClipData clipData = ClipData.newPlainText("text", text);
            clipboardManager.setPrimaryClip(clipData);
            ToastUtil.showShortToast(mContext, "已复制");
        });


        // showFlag is read only here, during onCreate, so setShowFlag must come before the first
        // show.
        switch (showFlag) {
            case 1:
                binding.tvCopyText.setVisibility(View.VISIBLE);
                binding.llcBottom.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                if (recordTextList != null && !recordTextList.isEmpty()) {
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                    CallTextRecordsAdapter adapter = new CallTextRecordsAdapter(mActivity);
                    binding.recyclerView.setAdapter(adapter);
                    // Adds a 16dp gap above every transcript item.
                    binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            outRect.set(0, XYUtil.dip2px(mContext, 16), 0, 0);
                        }
                    });
                    adapter.setShowAll(true);
                    adapter.setData(recordTextList);
                }
                break;
            case 2:
                if (recordTextList != null && !recordTextList.isEmpty()) {
                    binding.llcBottom.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case 0:
            default:
                binding.llcBottom.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
        }

        // When the adapter reports through this listener, the timer stops and the button and bar
        // go back to the idle play state.
        callListAdapter.setListener(player -> {
            handler.removeMessages(1);
            binding.ivPlay.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.icon36_bf_ky));
            binding.playProgress.setProgress(0);

            LogUtils.d("dialog 播放完毕");
        });

        // Stops the progress loop so it no longer updates this dialog; the player itself is not
        // paused, so playback can go on in the list.
        setOnDismissListener(dialog -> {
            binding.tvPlayTime.setText("00:00");
            binding.tvPlayTotalTime.setText("00:00");
            handler.removeMessages(1);
        });
    }


    // Runs on a worker thread and reports back through the handler: 2 after a successful prepare,
    // 5 when loading throws IOException or IllegalStateException.
    private void initMediaPlayer() {
        try {
            // reset() returns the player to the idle state, which setDataSource requires after any
            // earlier recording.
            mp.reset();
            String recordingFile = data.getRecordingFile();
            // The play URL joins Api.oss and the stored file name with "/".
            String playUrl = Api.oss + "/" + recordingFile;
            LogUtils.d("playUrl = " + playUrl);
            mp.setDataSource(playUrl);
            mp.prepare();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            LogUtils.d("MediaPlayer 设置数据源失败");
            handler.sendEmptyMessage(5);
            return;
        }
        handler.sendEmptyMessage(2);
    }


    // Only asks the server to start conversion. On SUCCESS it sets the list row's text view to the
    // "transforming" string; the converted text is not fetched here. Otherwise the button is
    // enabled again. The request is tagged with this dialog so it can be cancelled by tag.
    private void convertText() {
        PostRequest<String> request = OkGo.<String>post(Api.convertText)
                .tag(this)
                .params("recordingId", data.getRecordingId());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                LogUtils.d("convertText = " + json);
                if (json != null) {
                    // Only the code of the reply is checked; its data part is read as a plain
                    // Object and not used.
                    Type type = new TypeToken<BaseBean<Object>>(){}.getType();
                    BaseBean<Object> bean = new Gson().fromJson(json, type);
                    if (bean.getCode() == Constants.SUCCESS) {
                        if (transformText != null) {
                            transformText.setText(ContextCompat.getString(mContext, R.string.transforming));
                        }
                        return;
                    }
                }
                // A null body or a non-success code is handled the same way as a failed request.
                onError(response);
            }

            @Override
            public void onError(Response<String> response) {
                // Not accepted or not sent: the button is offered again.
                binding.tvVoiceToText.setText(ContextCompat.getString(mContext, R.string.voice_transform_text_btn));
                binding.tvVoiceToText.setBackgroundResource(R.drawable.bg_green_radius_22);
                binding.tvVoiceToText.setEnabled(true);
            }
        });
    }

    // Player UI messages: 1 updates progress every second, 2 means the player is prepared and
    // starts it, 5 means loading failed and frees the player.
    private final BaseHandler handler = new BaseHandler(this){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    binding.loading.setVisibility(View.GONE);
                    binding.ivPlay.setVisibility(View.VISIBLE);

                    // The duration is known only once prepare() has finished, so total time and
                    // bar max are set here rather than on the tap.
                    String totalTime = XYUtil.formatTime(mp.getDuration());
                    binding.tvPlayTotalTime.setText(totalTime);
                    binding.playProgress.setMax(mp.getDuration() / 1000);

                    mp.start();
                    binding.ivPlay.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.icon36_zt));
                    callListAdapter.notifyItemChanged(position);
                    // Tells the list which row now plays, so its rows can draw their icons from
                    // it.
                    callListAdapter.setPlayPosition(position);

                    // 开始计时
                    this.sendEmptyMessage(1);
                    break;
                case 1:
                    int current = mp.getCurrentPosition();
                    // Both values come from milliseconds: at 12750 ms the bar is set to 12 and the
                    // label is formatted from 12750.
                    binding.playProgress.setProgress(current / 1000);
                    String time = XYUtil.formatTime(current);
                    binding.tvPlayTime.setText(time);
                    // 继续计时
                    this.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 5:
                    // 数据源出错. The player holds no recording now, so no row claims it and the
                    // next tap loads again.
                    playPosition = -1;
                    callListAdapter.setPlayPosition(-1);
                    binding.loading.setVisibility(View.GONE);
                    binding.ivPlay.setVisibility(View.VISIBLE);
                    ToastUtil.showShortToast(mContext, "数据源出错");
                    break;
            }
        }
    };

    @Override
    protected DialogCallInfoBinding getLayoutView() {
        return DialogCallInfoBinding.inflate(getLayoutInflater());
    }

    // Must be called before the first show, because initView reads the value once.
    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    // Required before the first show: initView registers a listener on this adapter and the play
    // paths redraw its rows.
    public void setAdapter(CallListAdapter callListAdapter) {
        this.callListAdapter = callListAdapter;
    }

}
