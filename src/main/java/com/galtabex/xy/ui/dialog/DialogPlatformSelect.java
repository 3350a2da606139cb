/*
 * Bottom dialog that shows platforms in a grid. DialogPlatformAdapter reports selections to the
 * PlatformListener passed in, and the confirm button only closes the dialog. setData and
 * setPlatformListener must run before the first show, since onCreate hands both to the adapter
 * once.
 */
package com.galtabex.xy.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.galtabex.xy.base.BaseDialog;
import com.galtabex.xy.bean.PlatformData;
import com.galtabex.xy.databinding.DialogPlatformSelectBinding;
import com.galtabex.xy.ui.adapter.DialogPlatformAdapter;

import java.util.List;

/**
 * 描述: 显示选择平台弹窗
 */
public class DialogPlatformSelect extends BaseDialog<DialogPlatformSelectBinding> {
    private List<PlatformData> data;
    private DialogPlatformAdapter.PlatformListener listener;

    public DialogPlatformSelect(@NonNull Context context) {
        super(context);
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
        // Four items per row, so nine platforms fill two full rows and put one item on a third.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        DialogPlatformAdapter adapter = new DialogPlatformAdapter(mActivity);
        adapter.setData(data);
        adapter.setPlatformListener(listener);
        binding.recyclerView.setAdapter(adapter);
        // Closing reports nothing itself; any choice has already gone through the listener given
        // to the adapter.
        binding.ivConfirm.setOnClickListener(v -> {
            dismiss();
        });
    }


    /**
     * A list set after the dialog is created does not reach the adapter, which got the value held
     * when onCreate ran.
     */
    public void setData(List<PlatformData> data) {
        this.data = data;
    }

    public void setPlatformListener(DialogPlatformAdapter.PlatformListener listener){
        this.listener = listener;
    }

    @Override
    protected DialogPlatformSelectBinding getLayoutView() {
        return DialogPlatformSelectBinding.inflate(getLayoutInflater());
    }

}
