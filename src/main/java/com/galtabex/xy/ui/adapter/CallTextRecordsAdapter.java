/*
 * Shows the transcript lines of a call, labelling channel 1 as "A:" and channel 0 as "B:". When
 * collapsed it shows at most four lines; with showAll set it shows every line and gives each
 * speaker its own background.
 */
package com.galtabex.xy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.galtabex.xy.R;
import com.galtabex.xy.base.BaseAdapter;
import com.galtabex.xy.bean.CallTextRecordData;
import com.galtabex.xy.databinding.ItemCallTextRecordsBinding;

public class CallTextRecordsAdapter extends BaseAdapter<ItemCallTextRecordsBinding, CallTextRecordData> {
    
    public CallTextRecordsAdapter(Activity activity) {
        super(activity);
    }
    
    /**
     * Starts out false, so the list is capped; setShowAll triggers no refresh, so a change takes
     * effect at the next notify or bind.
     */
    private boolean showAll = false;
    
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }
    
    @Override
    protected ItemCallTextRecordsBinding getLayoutView(LayoutInflater inflater, ViewGroup parent) {
        return ItemCallTextRecordsBinding.inflate(inflater, parent, false);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder<ItemCallTextRecordsBinding> holder, int position) {
        CallTextRecordData data = mData.get(position);
        // Any other channel id leaves the label and background as the holder had them.
        if (data.getChannelId() == 1L) {
            holder.mBinding.tvName.setText("A:");
            if (showAll) holder.mBinding.getRoot().setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_white_text));
        } else if (data.getChannelId() == 0L) {
            holder.mBinding.tvName.setText("B:");
            if (showAll) holder.mBinding.getRoot().setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_grey_text));
        }
        holder.mBinding.tvContent.setText(data.getText());
    }
    
    @Override
    public int getItemCount() {
        // For example, 10 lines give 4 rows collapsed and 10 expanded, while 2 lines give 2 either
        // way.
        return showAll ? mData.size() : Math.min(mData.size(), 4);
    }
}
