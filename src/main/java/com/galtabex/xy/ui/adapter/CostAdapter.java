/*
 * Lists purchasable products as cards with a name, content, description and formatted price, and
 * keeps one card highlighted as the selection. The selection starts at 0, moves when a card is
 * tapped, and getSelected reports it to callers. setData replaces the list and ignores a null or
 * empty one.
 */
package com.galtabex.xy.ui.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galtabex.xy.R;
import com.galtabex.xy.bean.VProductData;
import com.galtabex.xy.databinding.ItemCostInfoBinding;
import com.galtabex.xy.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CostAdapter extends RecyclerView.Adapter<CostAdapter.ViewHolder> {
    
    private final Activity mActivity;
    private final LayoutInflater inflater;
    /**
     * Index of the highlighted card; it starts at 0 and setData does not reset it.
     */
    private int selected = 0;
    
    private List<VProductData> mData = new ArrayList<>();
    
    public CostAdapter(Activity activity) {
        this.mActivity = activity;
        this.inflater = activity.getLayoutInflater();
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCostInfoBinding binding = ItemCostInfoBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VProductData data = mData.get(position);
        holder.mBinding.tvTitle.setText(data.getProductName());
        holder.mBinding.tvContent.setText(data.getProductContent());
        holder.mBinding.tvDesc.setText(data.getProductDesc());
        SpannableString spannableString = getSpannableString(data);
        holder.mBinding.tvMoney.setText(spannableString);
        
        LinearLayoutCompat root = holder.mBinding.getRoot();
        if (selected == position) {
            root.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_grey_radius_24_frame_red));
        } else {
            root.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_grey_f2_radius_24));
        }
        // Rebinds the old selection to the plain background, moves the selection to the holder's
        // current position, and rebinds that row so it shows the red frame.
        root.setOnClickListener(v -> {
            notifyItemChanged(selected);
            selected = holder.getAdapterPosition();
            notifyItemChanged(selected);
        });
    }
    
    /**
     * Builds currency symbol + price + unit, using "￥" when y is null or empty, and enlarges from
     * index 1 up to the first "/", or to the end when there is none, to 31dp. For example, "￥",
     * "99" and "/month" give "￥99/month" with "99" enlarged. Empty extendInfo yields an empty string.
     */
    private SpannableString getSpannableString(VProductData data) {
        StringBuilder sb = new StringBuilder();
        String extendInfo = data.getExtendInfo();
        LogUtils.d("data.getExtendInfo() = " + extendInfo);
        if (TextUtils.isEmpty(extendInfo)) {
            return new SpannableString("");
        }
        VProductData.ExtendInfo info = new Gson().fromJson(extendInfo, VProductData.ExtendInfo.class);
        if (info.getY() == null || info.getY().isEmpty()) sb.append("￥");
        else sb.append(info.getY());
        sb.append(info.getPrice());
        sb.append(info.getUnit());
        SpannableString spannableString = new SpannableString(sb);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(31, true);
        int end = sb.indexOf("/");
        // The span starts at index 1 to skip a one-character symbol. With a longer symbol from y,
        // such as "US$", the text "US$99/month" enlarges "S$99".
        spannableString.setSpan(sizeSpan, 1, end < 0 ? sb.length() : end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
    
    @Override
    public int getItemCount() {
        return mData.size();
    }
    
    public void setData(List<VProductData> products) {
        if (products == null || products.isEmpty()) return;
        // Keeps the caller's list rather than a copy, so later changes to it appear at the next
        // bind.
        this.mData = products;
        notifyDataSetChanged();
    }
    
    public int getSelected() {
        return selected;
    }
    
    /**
     * Holds the card binding so onBindViewHolder can reach its views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        
        ItemCostInfoBinding mBinding;
        
        public ViewHolder(@NonNull ItemCostInfoBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }
}
