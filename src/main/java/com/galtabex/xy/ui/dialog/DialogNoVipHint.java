/*
 * Shows a centered prompt saying a VIP product is not active, with a message chosen by product
 * type, and on confirm opens the recharge screen for that type. Call setProductType before showing
 * the dialog, because onStart reads the type to pick the message and the confirm handler passes it
 * on.
 */
package com.galtabex.xy.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.galtabex.xy.R;
import com.galtabex.xy.base.BaseDialog;
import com.galtabex.xy.databinding.DialogNoVipHintBinding;
import com.galtabex.xy.ui.activity.RechargeActivity;
import com.galtabex.xy.utils.LogUtils;

/**
 * 描述: 未开通VIP提醒弹窗
 */
public class DialogNoVipHint extends BaseDialog<DialogNoVipHintBinding> {
    /**
     * Defaults to 1, which matches no case in onStart, so the layout's own text stays until a type
     * of 2 or 3 is set.
     */
    private int productType = 1;//2:私信VIP，3:广播VIP

    public DialogNoVipHint(@NonNull Context context) {
        super(context);
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        initView();
    }

    private void initView() {
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        // Reads productType when tapped, so a type set after creation still reaches
        // RechargeActivity under RECHARGE_KEY. The dialog closes after the activity is started.
        binding.ivConfirm.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt(RechargeActivity.RECHARGE_KEY, productType);
            appManager.startActivity(mContext, RechargeActivity.class, bundle);
            dismiss();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d("productType = " + productType);
        switch (productType) {
            case 2:
                binding.tvContent.setText(ContextCompat.getString(mContext, R.string.no_message_vip_hint));
                break;
            case 3:
                binding.tvContent.setText(ContextCompat.getString(mContext, R.string.no_megaphone_vip_hint));
                break;
        }
    }


    @Override
    protected DialogNoVipHintBinding getLayoutView() {
        return DialogNoVipHintBinding.inflate(getLayoutInflater());
    }
}
