/*
 * Renders one row per notice record: the row's message type chooses which JSON shape is parsed out
 * of its content string and which parts of the row are shown, and its status picks the badge text
 * and colours. Type 1 shows only the parsed content with its icon. Type 2 also shows the source
 * name, an optional reply text and an optional reply image that opens a full-image dialog when
 * tapped. Each bind sets visibility explicitly, because recycled holders keep whatever the
 * previous row left.
 */
package com.galtabex.xy.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtabex.xy.R;
import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.BaseAdapter;
import com.galtabex.xy.bean.MessageNoticeData;
import com.galtabex.xy.databinding.ItemMessageNoticeBinding;
import com.galtabex.xy.ui.dialog.DialogImageDetails;
import com.galtabex.xy.utils.XYUtil;

public class MessageNoticeAdapter extends BaseAdapter<ItemMessageNoticeBinding, MessageNoticeData> {
    /**
     * One Gson instance is created in the constructor and reused for every bind, so no parser is
     * built per row.
     */
    private Gson gson;

    public MessageNoticeAdapter(Activity mActivity) {
        super(mActivity);
        gson = new Gson();
    }

    @Override
    protected ItemMessageNoticeBinding getLayoutView(LayoutInflater inflater, ViewGroup parent) {
        return ItemMessageNoticeBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ItemMessageNoticeBinding> holder, int position) {
        // The date and status badge are set for every row; only types 1 and 2 rewrite the content,
        // label, icon and optional views.
        MessageNoticeData data = mData.get(position);
        int msgType = data.getMsgType();
        int msgStatus = data.getMsgStatus();
        holder.mBinding.tvDate.setText(XYUtil.dateFormat(data.getCreateTime()));
        if (msgType == 1) {
            // The content string is parsed again on every bind, including rebinds after scrolling,
            // into the class that matches type 1.
            MessageNoticeData.WhisperMessage message = gson.fromJson(data.getMsgContent(), MessageNoticeData.WhisperMessage.class);
            holder.mBinding.tvContent.setText(message.getContent());
            holder.mBinding.tvTypeName.setText("悄悄话");
            // Type 1 has no source, reply or image, so these views are hidden here in case a
            // recycled holder last showed a type 2 row.
            holder.mBinding.tvFrom.setVisibility(View.GONE);
            holder.mBinding.tvHint.setVisibility(View.GONE);
            holder.mBinding.ivReplyImg.setVisibility(View.GONE);
            holder.mBinding.ivIconLeft.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.icon20_qqh));
        } else if (msgType == 2) {
            // Type 2 content is parsed into a different class that carries the source name, the
            // reply text and the reply image path.
            MessageNoticeData.MegaphoneMessage message = gson.fromJson(data.getMsgContent(), MessageNoticeData.MegaphoneMessage.class);
            holder.mBinding.tvContent.setText(message.getContent());
            holder.mBinding.tvTypeName.setText("传声筒");
            holder.mBinding.tvFrom.setVisibility(View.VISIBLE);
            holder.mBinding.tvFrom.setText(message.getAirfoneName());
            String replyContent = message.getReplyContent();
            // An empty or null reply hides the hint line rather than showing a blank line.
            if (TextUtils.isEmpty(replyContent)) {
                holder.mBinding.tvHint.setVisibility(View.GONE);
            } else {
                holder.mBinding.tvHint.setVisibility(View.VISIBLE);
                holder.mBinding.tvHint.setText(replyContent);
            }
            String replyImg = message.getReplyImg();
            if (TextUtils.isEmpty(replyImg)) {
                holder.mBinding.ivReplyImg.setVisibility(View.GONE);
            } else {
                // The image path is appended to the Api.oss prefix by plain concatenation with no
                // separator added, so the stored path must already fit that prefix.
                String imageUrl = Api.oss + replyImg;
                holder.mBinding.ivReplyImg.setVisibility(View.VISIBLE);
                // The listener captures this row's URL, so the dialog shows the same image that
                // Glide loads into the thumbnail.
                holder.mBinding.ivReplyImg.setOnClickListener(view -> {
                    DialogImageDetails dialog = new DialogImageDetails(mActivity);
                    dialog.setImg(imageUrl);
                    dialog.show();
                });
                // When the load fails, Glide shows the fixed fallback drawable in place of the
                // image.
                Glide.with(mActivity).load(imageUrl).error(R.mipmap.delault_hard).into(holder.mBinding.ivReplyImg);
            }
            holder.mBinding.ivIconLeft.setImageDrawable(ContextCompat.getDrawable(mActivity, R.mipmap.icon20_cst));
        }
        // Status 1 and 2 get the grey and green styles; every other value, including 0, gets the
        // red failure style.
        switch (msgStatus) {
            case 1:
                holder.mBinding.tvStatus.setText("等待发送");
                holder.mBinding.tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.color_AAAAAA));
                holder.mBinding.tvStatus.setBackgroundResource(R.drawable.bg_grey_radius_11);
                break;
            case 2:
                holder.mBinding.tvStatus.setText("已送达");
                holder.mBinding.tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.color_00C500));
                holder.mBinding.tvStatus.setBackgroundResource(R.drawable.bg_green_radius_11);
                break;
            default:
                holder.mBinding.tvStatus.setText("失败");
                holder.mBinding.tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ff3434));
                holder.mBinding.tvStatus.setBackgroundResource(R.drawable.bg_red_radius_11);
                break;
        }
    }
}
