/*
 * Gives every screen one startup path. onCreate registers the activity with AppManager, builds the
 * layout from the subclass binding, optionally subscribes to EventBus, then calls initData before
 * initView. onDestroy undoes the EventBus subscription and the AppManager entry. Subclasses fill
 * in three abstract hooks and may override two flags.
 */
package com.galtabex.xy.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.galtabex.xy.XYApplication;
import com.galtabex.xy.utils.AppManager;
import com.galtabex.xy.utils.LoginInfoManager;
import com.galtabex.xy.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity 基类：设置 viewBinding 布局，加入 AppManager 的页面栈，
 * 先 initData 再 initView。
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB viewBinding;
    protected Context mContext;
    protected SPUtil spUtil;
    protected final LoginInfoManager loginInfoManager = LoginInfoManager.getInstance();
    protected final AppManager appManager = AppManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Copies the reference set in XYApplication.onCreate, which has already run, so this is
        // non-null here.
        spUtil = XYApplication.spUtil;
        appManager.addActivity(this);
        viewBinding = getLayoutView();
        setContentView(viewBinding.getRoot());
        // 有状态栏占位时，内容从状态栏下方开始
        if (haveStatusBarBlock()) {
            viewBinding.getRoot().setFitsSystemWindows(true);
        }
        // isRegisterEventBus must give the same answer here and in onDestroy, so that each
        // register is matched by one unregister.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        // initView 会用到 initData 取到的数据
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        appManager.removeActivity(this);
    }

    /**
     * 获取viewBinding，子类都必须重写此方法
     */
    public abstract VB getLayoutView();

    protected abstract void initData();

    protected abstract void initView();

    /**
     * 当前页面是否注册eventbus，默认不注册
     */
    protected boolean isRegisterEventBus() {
        // Returning true needs at least one @Subscribe method in the subclass, because
        // EventBus.register throws for a subscriber that has none.
        return false;
    }

    /**
     * 是否保留状态栏占位，默认保留
     */
    protected boolean haveStatusBarBlock() {
        return true;
    }
}
