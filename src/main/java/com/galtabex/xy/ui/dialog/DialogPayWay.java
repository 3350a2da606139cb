/*
 * Bottom dialog that lists payment ways for one product, tracks the chosen way and product setup,
 * updates the shown price, and hands the choice to a PayListener when pay is tapped. onCreate
 * reads the product, the way list and the listener once, so their setters must be called before
 * the first show.
 */
package com.galtabex.xy.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galtabex.xy.base.BaseDialog;
import com.galtabex.xy.bean.PayWayData;
import com.galtabex.xy.bean.VProductData;
import com.galtabex.xy.databinding.DialogPayWayBinding;
import com.galtabex.xy.ui.adapter.PayWayAdapter;

import java.util.List;

/**
 * 描述: 显示支付弹窗
 */
public class DialogPayWay extends BaseDialog<DialogPayWayBinding> {

    private List<PayWayData> payWayDataList;
    //选择的支付方式
    private String selectWay = "ALIPAY";
    private PayListener payListener;
    private VProductData vProductData;
    //套餐Id
    private int productSetupId = -1;

    public DialogPayWay(@NonNull Context context) {
        super(context);
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    public void setVProductData(VProductData vProductData) {
        this.vProductData = vProductData;
    }

    public void setPayWayDataList(List<PayWayData> payWayDataList) {
        this.payWayDataList = payWayDataList;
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


    private void initView() {
        // With an empty list nothing below is bound, including the close and pay buttons, and the
        // name and price stay as laid out.
        if(payWayDataList.isEmpty()){
            return;
        }
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        PayWayAdapter adapter = new PayWayAdapter(mActivity);
        adapter.setData(payWayDataList);
        adapter.setProductData(vProductData);
        binding.recyclerView.setAdapter(adapter);
        // The adapter reports each change. A null info resets the setup id to -1 and hides the
        // original price. Otherwise the pay amount replaces the price, and the original price
        // shows only when getIfDiscount() is 1.
        adapter.setPayWayChangeListener((payWay, info) -> {
            selectWay = payWay;
            Log.e("RechargeActivity", "createAliOrders=3=" + info);

            if (info == null) {
                productSetupId = -1;
                // INVISIBLE keeps the view's space, so the layout does not shift when the original
                // price toggles.
                binding.tvPriceY.setVisibility(View.INVISIBLE);
            } else {
                if (info.getIfDiscount() == 1) {
                    binding.tvPriceY.setVisibility(View.VISIBLE);
                    binding.tvPriceY.setText("原价：" + info.getProductPrice());
                } else {
                    binding.tvPriceY.setVisibility(View.INVISIBLE);
                }
                binding.tvPrice.setText("￥" + info.getPayAmount());
                productSetupId = info.getProductSetupId();
            }
        });
        // Until the adapter reports a choice, the product's list price is shown, and pay would
        // send "ALIPAY" with setup id -1.
        binding.tvPrice.setText("￥" + vProductData.getProductPrice());
        binding.tvName.setText(vProductData.getProductName());
        binding.ivPay.setOnClickListener(v -> {
            // Dismisses first, then passes whatever way and setup id the last adapter callback
            // left.
            dismiss();
            payListener.pay(vProductData, selectWay, productSetupId);
        });
    }

    @Override
    protected DialogPayWayBinding getLayoutView() {
        return DialogPayWayBinding.inflate(getLayoutInflater());
    }

    public interface PayListener {
        /**
         * productSetupId receives the chosen product setup id, or -1 when none is chosen.
         */
        void pay(VProductData vProductData, String wayType, int productSetupId);
    }
}
