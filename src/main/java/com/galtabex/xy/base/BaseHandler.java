/*
 * Always delivers to the main looper, whichever thread constructs it.
 */
package com.galtabex.xy.base;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler；构造参数为其所属对象（页面、弹窗或适配器）。
 */
public class BaseHandler extends Handler {

    public BaseHandler(Object owner) {
        super(Looper.getMainLooper());
    }
}
