package com.galtabex.xy.base;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，以弱引用持有其所属对象（页面、弹窗或适配器）。
 */
public class BaseHandler extends Handler {

    protected final WeakReference<Object> owner;

    public BaseHandler(Object owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }
}
