/*
 * Shows sharing platforms with a name and an icon that has 8dp rounded corners, keeps one of them
 * highlighted, and reports each tap with the platform and its icon resource. The icon is chosen
 * from the platform code, and any code without its own case falls back to the default icon.
 */
package com.galtabex.xy.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galtabex.xy.R;
import com.galtabex.xy.base.BaseAdapter;
import com.galtabex.xy.bean.PlatformData;
import com.galtabex.xy.databinding.ItemPlatformBinding;
import com.galtabex.xy.utils.XYUtil;

public class DialogPlatformAdapter extends BaseAdapter<ItemPlatformBinding, PlatformData> {
    
    public DialogPlatformAdapter(Activity activity) {
        super(activity);
    }
    
    /**
     * Index of the highlighted platform; it starts at 0, so the first entry is highlighted before
     * any tap.
     */
    private int selected = 0;
    private PlatformListener listener;
    
    @Override
    protected ItemPlatformBinding getLayoutView(LayoutInflater inflater, ViewGroup parent) {
        return ItemPlatformBinding.inflate(inflater, parent, false);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder<ItemPlatformBinding> holder, int position) {
        PlatformData platformData = mData.get(position);
        holder.mBinding.tvIcon.setText(platformData.getAirfoneName());
        int icon;
        // Codes 1, 2, 4, 5, 6 and 7 have their own icons; 3 and every other value use the default
        // case.
        switch (platformData.getAirfoneCode()) {
            case 1:
                icon = R.mipmap.icon_tiktok;
                break;
            case 2:
                icon = R.mipmap.icon_wechat;
                break;
            case 4:
                icon = R.mipmap.icon_sina;
                break;
            case 5:
                icon = R.mipmap.icon_red_book;
                break;
            case 6:
                icon = R.mipmap.icon_mail;
                break;
            case 7:
                icon = R.mipmap.icon_kuaishou;
                break;
            default:
                icon = R.mipmap.icon_qq;
                break;
        }
        Glide.with(mActivity)
                .load(icon)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(XYUtil.dip2px(mActivity, 8f))))
                .into(holder.mBinding.ivIcon);
        if (selected == position) {
            holder.mBinding.getRoot().setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_green_radius_10_stroke_2));
        } else {
            holder.mBinding.getRoot().setBackground(null);
        }
        // Stores the old index before moving the selection to the holder's current position, then
        // rebinds both rows. The listener is called directly, so setPlatformListener must run
        // before the first tap.
        holder.mBinding.getRoot().setOnClickListener(v -> {
            int previousSelected = selected;
            selected = holder.getAdapterPosition();
            notifyItemChanged(selected);
            notifyItemChanged(previousSelected);
            listener.onClick(platformData, icon);
        });
    }
    
    public void setPlatformListener(PlatformListener listener) {
        this.listener = listener;
    }
    
    /**
     * Receives the tapped platform together with the drawable resource chosen for it.
     */
    public interface PlatformListener{
        void onClick(PlatformData data, int icon);
    }
}
