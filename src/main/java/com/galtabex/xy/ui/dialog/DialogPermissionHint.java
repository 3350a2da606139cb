/*
 * Centered dialog that explains why permissions are needed and, on agree, requests them through
 * PermissionX, passing the result to the callback set with setRequestCallback. The explanation
 * text and the permission names are fixed at construction.
 */
package com.galtabex.xy.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.galtabex.xy.base.BaseDialog;
import com.galtabex.xy.databinding.DialogPermissionHintBinding;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

/**
 * 描述: 权限说明弹窗
 */
public class DialogPermissionHint extends BaseDialog<DialogPermissionHintBinding> {

    private final String[] permissions;
    private RequestCallback requestCallback;
    private final String content;

    public DialogPermissionHint(@NonNull Context context, String content, String[] permissions) {
        super(context);
        this.permissions = permissions;
        this.content = content;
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


    @Override
    protected DialogPermissionHintBinding getLayoutView() {
        return DialogPermissionHintBinding.inflate(getLayoutInflater());
    }

    private void initView() {
        binding.btnCancel.setOnClickListener(v -> dismiss());
        // mContext must be a FragmentActivity for this cast to succeed. The request uses whatever
        // callback was set before the tap. Agree does not dismiss the dialog here; only cancel
        // does.
        binding.btnAgree.setOnClickListener(v -> {
            PermissionX.init((FragmentActivity) mContext).permissions(permissions).request(requestCallback);
        });
        binding.tvContent.setText(content);
    }

    /**
     * Can be set after the dialog is shown, because the agree handler reads the field only when
     * tapped.
     */
    public void setRequestCallback(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }
}
