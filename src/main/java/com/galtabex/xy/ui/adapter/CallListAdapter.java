/*
 * Shows call records in a list, where each row has the called number, duration, date, a
 * transcription button whose label and tap action follow the record's transcription status, and a
 * play button for the recording. One MediaPlayer serves every row, and playPosition marks the row
 * that owns it. A tap on that row pauses or resumes it, while a tap on another row resets the
 * player and loads the new source on a background thread. That thread reports to the handler mH,
 * which starts playback or restores the row and uses loadId to ignore loads that were replaced.
 * Each position keeps one DialogCallInfo that gets the player, its position and this adapter;
 * setData with clear dismisses and drops these dialogs and releases the player.
 */
package com.galtabex.xy.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtabex.xy.R;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseAdapter;
import com.galtabex.xy.base.BaseHandler;
import com.galtabex.xy.bean.CallTextRecordData;
import com.galtabex.xy.bean.VCallRecordsData;
import com.galtabex.xy.databinding.ItemCallListBinding;
import com.galtabex.xy.ui.dialog.DialogCallInfo;
import com.galtabex.xy.utils.LogUtils;
import com.galtabex.xy.utils.ToastUtil;
import com.galtabex.xy.utils.XYUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallListAdapter extends BaseAdapter<ItemCallListBinding, VCallRecordsData> {
    
    /**
     * Sets up the player once: full volume and no looping. On completion it rebinds the playing
     * row, which turns its icon back to play because mp is no longer playing, and then forwards
     * the event to the listener set through setListener.
     */
    public CallListAdapter(Activity activity) {
        super(activity);
        mp.setVolume(1f, 1f);
        mp.setLooping(false);
        mp.setOnCompletionListener(mp -> {
            // 播放完毕, 刷新数据
            notifyItemChanged(playPosition);
            if (listener != null) {
                listener.onCompletion(mp);
            }
            LogUtils.d("CallListAdapter 播放完毕");
        });
    }
    
    /**
     * One player for the whole list; every DialogCallInfo and every getMp caller receives this
     * same instance.
     */
    private final MediaPlayer mp = new MediaPlayer();
    private MediaPlayer.OnCompletionListener listener;
    /**
     * Adapter position of the row whose recording is loaded in mp, or -1 when there is none;
     * mediaPlay compares it with a holder's position to choose between pause/resume and a fresh
     * load.
     */
    private int playPosition = -1;
    // Numbers each load, so the handler drops the result of a load that a later one or a refresh
    // replaced.
    private int loadId;
    /**
     * One dialog per adapter position, created on first bind and reused on later binds; because
     * the keys are positions, they stay valid only until setData with clear empties the map.
     */
    private final Map<Integer, DialogCallInfo> dialogCallInfoMap = new HashMap<>();
    
    public void setListener(MediaPlayer.OnCompletionListener listener) {
        this.listener = listener;
    }
    
    /**
     * Changes what the next tap on a play button does: a row whose position matches pauses or
     * resumes instead of loading again.
     */
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
    
    @Override
    protected ItemCallListBinding getLayoutView(LayoutInflater inflater, ViewGroup parent) {
        return ItemCallListBinding.inflate(inflater, parent, false);
    }
    
    /**
     * Holder that started the latest load; the handler updates its icon and spinner, and setData
     * with clear sets it to null.
     */
    private ViewHolder<ItemCallListBinding> playHolder;
    
    /**
     * Binds one record in three steps. It reuses or creates the position's dialog, resets the
     * transcription button to its default look and no listener, and then applies the status. For
     * example, status 2 shows the transcript and a "view all" button that opens the dialog with
     * showFlag 1, while status 0 or any unlisted value shows the convert label, which opens it
     * with showFlag 0.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder<ItemCallListBinding> holder, int position) {
        VCallRecordsData data = mData.get(position);
        
        DialogCallInfo info = dialogCallInfoMap.get(position);
        if (info == null) {
            info = new DialogCallInfo(mActivity, data);
            info.setMp(mp);
            info.setPosition(position);
            info.setAdapter(this);
            dialogCallInfoMap.put(position, info);
        }
        
        holder.mBinding.tvPhoneNumber.setText(data.getCalled());
        // 转化文字
        holder.mBinding.tvTransformText.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
        holder.mBinding.tvTransformText.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_grey_stroke_18));
        // A recycled holder may still carry the previous row's listener. Statuses 1 and 3 set none,
        // so the text is left as in a new holder and a tap goes to the row.
        holder.mBinding.tvTransformText.setOnClickListener(null);
        holder.mBinding.tvTransformText.setClickable(false);
        // Every status except 2 hides the transcript list, and showTextInfo makes it visible
        // again, so a recycled holder never keeps the previous row's text.
        if (data.getTransStatus() != 2) {
            // 1-转写中, 2-转写成功, 3-转写失败, 其他-未转 | 转写成功才有详情
            holder.mBinding.textContent.setVisibility(View.GONE);
        }
        switch (data.getTransStatus()) {
            case 1:
                holder.mBinding.tvTransformText.setText(ContextCompat.getString(mActivity, R.string.transforming));
                holder.mBinding.tvTransformText.setTextColor(ContextCompat.getColor(mActivity, R.color.color_BBBBBB));
                holder.mBinding.tvTransformText.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_grey_stroke_18_unclick));
                break;
            case 2:
                // 显示全文的RecyclerView
                showTextInfo(holder, info, data);
                break;
            case 3:
                // 转写失败
                holder.mBinding.tvTransformText.setText(ContextCompat.getString(mActivity, R.string.transform_fail));
                break;
            default:
                holder.mBinding.tvTransformText.setText(ContextCompat.getString(mActivity, R.string.transform_text));
                // A copy is needed because info may be reassigned above, and a lambda can only
                // capture an effectively final variable; the dialog also receives the button so it
                // can change its label.
                DialogCallInfo finalInfo = info;
                holder.mBinding.tvTransformText.setOnClickListener(view -> {
                    // 转文字, showFlag=0
                    finalInfo.setShowFlag(0);
                    finalInfo.setTransformText(holder.mBinding.tvTransformText);
                    finalInfo.setPlayPosition(playPosition);
                    finalInfo.show();
                });
                break;
        }
        
        
        // 设置通话时长
        holder.mBinding.tvCallTime.setText(XYUtil.formatCallTime(data.getCallDuration()));
        
        // 设置通话日期
        holder.mBinding.tvDate.setText(XYUtil.dateFormat(data.getCreateTime()));
        
        // 播放录音
        if (TextUtils.isEmpty(data.getRecordingFile())) {
            // 数据源为空, 播放图标不可用
            holder.mBinding.ivPlay.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.icon36_bf));
            holder.mBinding.ivPlay.setVisibility(View.VISIBLE);
            holder.mBinding.pbLoading.setVisibility(View.GONE);
            holder.mBinding.ivPlay.setEnabled(false);
        } else {
            // The pause icon appears only when mp is playing and this holder's current position is
            // the owning row; a paused row shows the play icon.
            if (mp.isPlaying() && playPosition == holder.getAdapterPosition()) {
                // 如果正在播放, 设置此条目播放图标是暂停图标
                holder.mBinding.ivPlay.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.icon36_zt));
            } else {
                // 未在播放此条目, 显示可播放图标
                holder.mBinding.ivPlay.setVisibility(View.VISIBLE);
                holder.mBinding.pbLoading.setVisibility(View.GONE);
                holder.mBinding.ivPlay.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.icon36_bf_ky));
            }
            holder.mBinding.ivPlay.setEnabled(true);
            // 设置点击事件 点击后 播放或者暂停, mp播放的url不变, 则之前的东东还在播放, 暂停, 下一个, 播放
            holder.mBinding.ivPlay.setOnClickListener(view -> mediaPlay(holder, data, position));
        }
        
        // 设置条目点击事件
        DialogCallInfo finalInfo = info;
        // A tap anywhere on the row opens the dialog in full-info mode (showFlag 2) with the
        // current owning row.
        holder.mBinding.getRoot().setOnClickListener(view -> {
            finalInfo.setShowFlag(2);
            finalInfo.setPlayPosition(playPosition);
            finalInfo.show();
        });
    }
    
    public MediaPlayer getMp() {
        return mp;
    }
    
    /**
     * Compares playPosition with the holder's current adapter position, but stores the position
     * captured at bind time as the new owner. For example, with playPosition 3, tapping row 3
     * while it plays pauses it. Tapping row 5 instead removes a queued start, resets the player,
     * rebinds row 3 to its play icon, sets playPosition to 5, raises loadId and starts the loading
     * thread.
     */
    private void mediaPlay(ViewHolder<ItemCallListBinding> playHolder, VCallRecordsData data, int playPosition) {
        this.playHolder = playHolder;
        String url = Api.oss + "/" + data.getRecordingFile();
        if (TextUtils.isEmpty(data.getRecordingFile())) {
            // 无数据源, 提示播放不能
            LogUtils.d("没有音频数据源");
            return;
        }
        LogUtils.d("playPosition = " + this.playPosition + ", position = " + playPosition + ",holder.getAdapterPosition() = " + playHolder.getAdapterPosition());
        if (this.playPosition == playHolder.getAdapterPosition()) {
            if (mp.isPlaying()) {
                mp.pause();
                playHolder.mBinding.ivPlay.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.icon36_bf_ky));
                LogUtils.d("adapter 正在播放，暂停");
            } else {
                mp.start();
                playHolder.mBinding.ivPlay.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.icon36_zt));
                LogUtils.d("adapter 从暂停处播放");
            }
        } else {
            // Drops a queued start from an earlier load before the reset; any other queued result
            // is also ignored by the loadId check in mH.
            mH.removeMessages(0);
            // 重置
            mp.reset();
            // 加载中
            playHolder.mBinding.ivPlay.setVisibility(View.GONE);
            playHolder.mBinding.pbLoading.setVisibility(View.VISIBLE);
            if (this.playPosition != -1) {
                // 此时点击了其他录音的播放图标, 需要刷新之前的position item, 使之恢复播放图标
                notifyItemChanged(this.playPosition);
            }
            // 设置 playPosition
            this.playPosition = playPosition;
            // prepare() blocks until the remote source is ready, so it runs on a separate thread.
            // The result comes back to mH as message 0 for start or 1 for failure, with the load's
            // number in arg1.
            int id = ++loadId;
            new Thread(() -> {
                try {
                    // 设置数据源
                    mp.setDataSource(url);
                    // 准备播放
                    mp.prepare();
                } catch (IOException | IllegalStateException e) {
                    e.printStackTrace();
                    LogUtils.d("position = " + playPosition + ",设置数据源失败");
                    mH.obtainMessage(1, id, 0).sendToTarget();
                    return;
                }
                
                // 准备就绪, 开始播放音频文件
                mH.obtainMessage(0, id, 0).sendToTarget();
            }).start();
            LogUtils.d("adapter 重置新数据");
        }
    }
    
    /**
     * Handles the result of the loading thread for playHolder, the holder from the last mediaPlay
     * call. Message 0 starts playback and shows the pause icon. Message 1 restores the play icon,
     * frees playPosition so that the next tap loads again, and shows a toast. A result of a
     * replaced load is dropped.
     */
    private final BaseHandler mH = new BaseHandler(this) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A result from a replaced load is ignored. For example, load 4 reports after a tap
            // started load 5, so arg1 4 is not 5 and nothing changes. setData with clear also
            // raises loadId.
            if (msg.arg1 != loadId) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // 开启播放
                    mp.start();
                    playHolder.mBinding.ivPlay.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.icon36_zt));
                    playHolder.mBinding.ivPlay.setVisibility(View.VISIBLE);
                    playHolder.mBinding.pbLoading.setVisibility(View.GONE);
                    break;
                case 1:
                    // 数据源有问题
                    playPosition = -1;
                    playHolder.mBinding.ivPlay.setVisibility(View.VISIBLE);
                    playHolder.mBinding.pbLoading.setVisibility(View.GONE);
                    ToastUtil.showShortToast(mActivity, "数据源出错");
                    break;
            }
        }
    };
    
    /**
     * Each call gives the row a new layout manager and transcript adapter. The record text is
     * parsed as a JSON array of transcript lines, shown collapsed in the row, and handed to the
     * dialog for its full view.
     */
    private void showTextInfo(ViewHolder<ItemCallListBinding> holder, DialogCallInfo info, VCallRecordsData data) {
        holder.mBinding.textContent.setVisibility(View.VISIBLE);
        holder.mBinding.textContent.setLayoutManager(new LinearLayoutManager(mActivity));
        CallTextRecordsAdapter adapter = new CallTextRecordsAdapter(mActivity);
        holder.mBinding.textContent.setAdapter(adapter);
        String recordText = data.getRecordText();
        List<CallTextRecordData> textRecordDataList = new Gson().fromJson(recordText, new TypeToken<List<CallTextRecordData>>() {
        }.getType());
        adapter.setData(textRecordDataList);
        info.setRecordTextList(textRecordDataList);
        // 设置点击事件, showFlag=1
        holder.mBinding.tvTransformText.setText(ContextCompat.getString(mActivity, R.string.view_all));
        holder.mBinding.tvTransformText.setOnClickListener(view -> {
            info.setShowFlag(1);
            info.setPlayPosition(playPosition);
            info.show();
        });
    }
    
    /**
     * 设置新的数据
     *
     * @param list    数据源
     * @param clear   是否清空原数据源数据, 刷新用true, 加载用false
     */
    public void setData(List<VCallRecordsData> list, boolean clear) {
        // A null or empty list returns at once, so a refresh that brings no rows keeps the old
        // rows shown.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (clear) {
            //覆盖数据
            this.mData = new ArrayList<>(list);
            // 销毁showDialog
            if (!dialogCallInfoMap.isEmpty()) {
                for (Map.Entry<Integer, DialogCallInfo> infoEntry : dialogCallInfoMap.entrySet()) {
                    if (infoEntry.getValue().isShowing()) {
                        infoEntry.getValue().dismiss();
                    }
                }
            }
            // Positions now point to different records, so dialogs bound to the old rows cannot be
            // reused.
            dialogCallInfoMap.clear();
            // 置空playHolder
            playHolder = null;
            // The rows change, so a row that holds the player loses it and a pending load's
            // result is dropped.
            if (playPosition != -1) {
                mp.reset();
                playPosition = -1;
            }
            // Raised on every refresh, so any result still on its way from a loading thread is
            // ignored.
            loadId++;
            notifyDataSetChanged();
        } else {
            // 在末尾添加数据
            int positionStart = this.mData.size();
            this.mData.addAll(list);
            notifyItemRangeInserted(positionStart, list.size());
        }
    }
    
    /**
     * Delegates to the base class and leaves the dialogs, the player and loadId untouched.
     */
    @Override
    public void setData(List<VCallRecordsData> list) {
        super.setData(list);
    }
}
