/*
 * Shows the available payment methods as a single-choice list and reports the selected method,
 * with its matching product setup entry, to a listener. The selection starts at the first bound
 * row flagged as default and then moves to any row the user taps; each tap rebinds the whole list.
 * setProductData and setPayWayChangeListener must be called before rows bind, because binding
 * reads the product data and calls the listener for the selected row.
 */
package com.galtabex.xy.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galtabex.xy.R;
import com.galtabex.xy.base.BaseAdapter;
import com.galtabex.xy.bean.PayWayData;
import com.galtabex.xy.bean.VProductData;
import com.galtabex.xy.databinding.ItemPayWayBinding;

import java.util.List;

public class PayWayAdapter extends BaseAdapter<ItemPayWayBinding, PayWayData> {
    /**
     * select holds the checked row position, with -1 meaning none; initSelect makes sure the
     * default flag is applied only once.
     */
    private int select;
    private boolean initSelect;
    private PayWayChangeListener payWayChangeListener;
    private VProductData vProductData;
    /**
     * These two fields are refilled while any row binds, so the selected row always reports the
     * setup entry found in the most recent scan.
     */
    private VProductData.VProductSetupInfo wxSetupInfo;
    private VProductData.VProductSetupInfo aLiSetupInfo;

    public PayWayAdapter(Activity mActivity) {
        super(mActivity);
        select = -1;
    }

    public void setPayWayChangeListener(PayWayChangeListener payWayChangeListener) {
        this.payWayChangeListener = payWayChangeListener;
    }

    @Override
    protected ItemPayWayBinding getLayoutView(LayoutInflater inflater, ViewGroup parent) {
        return ItemPayWayBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<ItemPayWayBinding> holder, int position) {
        PayWayData data = mData.get(position);
        Log.e("RechargeActivity", "createAliOrders=6=" + data.getPayWay());
        if ("WEI_XIN".equals(data.getPayWay())) {
            holder.mBinding.ivIcon.setImageResource(R.mipmap.icon30_wx);
        }
        if ("ALIPAY".equals(data.getPayWay())) {
            holder.mBinding.ivIcon.setImageResource(R.mipmap.icon30_zfb);
        }
        // Only the first bound row with isDefault 1 becomes selected. For example, with rows
        // WEI_XIN (0) and ALIPAY (1), select becomes 1, and later taps are not overridden by the
        // flag.
        if (data.getIsDefault() == 1 && !initSelect) {
            select = position;
            initSelect = true;
        }
        holder.mBinding.rBSelect.setChecked(select == position);
        // INVISIBLE keeps the badge's space so rows stay aligned, and it clears any badge a
        // recycled holder still shows before the scan below may turn it on.
        holder.mBinding.tvDiscount.setVisibility(View.INVISIBLE);
        List<VProductData.VProductSetupInfo> productSetupInfoList = vProductData.getProductSetupInfoList();
        if (productSetupInfoList != null && !productSetupInfoList.isEmpty()) {
            for (VProductData.VProductSetupInfo setupInfo : productSetupInfoList) {
                Log.e("RechargeActivity", "createAliOrders=4=" + setupInfo.getPayWay());
                if ("WEI_XIN".equals(setupInfo.getPayWay())) {
                    wxSetupInfo = setupInfo;
                }
                if ("ALIPAY".equals(setupInfo.getPayWay())) {
                    aLiSetupInfo = setupInfo;
                }
                // The discount badge appears only when this row's method matches a setup entry
                // with ifDiscount 1. An amount of 5 is shown between the fixed prefix and suffix.
                if (data.getPayWay().equals(setupInfo.getPayWay())) {
                    if (setupInfo.getIfDiscount() == 1) {
                        holder.mBinding.tvDiscount.setVisibility(View.VISIBLE);
                        holder.mBinding.tvDiscount.setText("优惠" + setupInfo.getFavorAmount() + "元");
                    }
                }
            }
        }
        // This runs on every bind of the selected row, not only when the choice changes, so the
        // listener may receive the same method several times.
        if (select == position) {
            if ("WEI_XIN".equals(data.getPayWay())) {
                payWayChangeListener.payWayChange("WEI_XIN", wxSetupInfo);
            }
            if ("ALIPAY".equals(data.getPayWay())) {
                payWayChangeListener.payWayChange("ALIPAY", aLiSetupInfo);
            }
        }
        holder.mBinding.tvName.setText(data.getPayName());
        holder.mBinding.getRoot().setOnClickListener(view -> {
            // A one-item list ignores taps. Otherwise the full refresh rebinds every row, which
            // updates the radio buttons and reports the new choice through the block above.
            if (mData.size() == 1) return;
            select = holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }

    /**
     * Receives the method key, either WEI_XIN or ALIPAY, together with the setup entry found for
     * it. That entry stays null if the product list never contained that method.
     */
    public interface PayWayChangeListener {
        void payWayChange(String payType, VProductData.VProductSetupInfo vProductSetupInfo);
    }

    /**
     * Must be called before the first bind, because onBindViewHolder reads the product setup list
     * from this object without a null check.
     */
    public void setProductData(VProductData vProductData) {
        this.vProductData = vProductData;
    }
}
