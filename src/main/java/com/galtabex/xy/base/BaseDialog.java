/*
 * Base for dialogs that share the R.style.Dialog theme and get their content from a subclass
 * binding. Also gives subclasses the login and page-stack singletons.
 */
package com.galtabex.xy.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galtabex.xy.R;
import com.galtabex.xy.utils.AppManager;
import com.galtabex.xy.utils.LoginInfoManager;

/**
 * 弹窗基类（R.style.Dialog）。context 必须是 Activity；
 * 布局在 onCreate 中由 getLayoutView 创建，子类在 super.onCreate 之后使用 binding。
 */
public abstract class BaseDialog<VB extends ViewBinding> extends Dialog {

    protected VB binding;
    protected final Context mContext;
    protected final Activity mActivity;
    protected final LoginInfoManager loginInfoManager = LoginInfoManager.getInstance();
    protected final AppManager appManager = AppManager.getInstance();

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        mContext = context;
        // Throws ClassCastException at construction when context is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog calls onCreate once, on the first show or create, so binding is null before then.
        binding = getLayoutView();
        setContentView(binding.getRoot());
    }

    protected abstract VB getLayoutView();
}
