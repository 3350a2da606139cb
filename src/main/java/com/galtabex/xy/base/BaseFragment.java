/*
 * Gives fragments the same setup as the activity base, but tied to the lifetime of the view.
 * onCreateView inflates the subclass binding. onViewCreated subscribes to EventBus if asked, then
 * runs initData and initView. onDestroyView unsubscribes. mContext is captured on attach.
 */
package com.galtabex.xy.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.galtabex.xy.utils.AppManager;
import com.galtabex.xy.utils.LoginInfoManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 基类：视图创建后先 initData 再 initView；
 * 需要时在视图存在期间注册 EventBus。
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    protected VB viewBinding;
    protected Context mContext;
    protected final LoginInfoManager loginInfoManager = LoginInfoManager.getInstance();
    protected final AppManager appManager = AppManager.getInstance();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Null before onAttach, so constructors and field initialisers can't use it.
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = getLayoutView(inflater, container);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration follows the view, not the fragment. A fragment whose view is rebuilt, such
        // as on returning from the back stack, subscribes again each time and receives nothing
        // while it has no view.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData();
        initView();
    }

    @Override
    public void onDestroyView() {
        // viewBinding still points at the old views after this; the next onCreateView replaces it.
        super.onDestroyView();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 获取viewBinding，子类都必须重写此方法
     */
    public abstract VB getLayoutView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initData();

    protected abstract void initView();

    /**
     * 当前页面是否注册eventbus，默认不注册
     */
    protected boolean isRegisterEventBus() {
        return false;
    }
}
