/*
 * The default post creates a Handler on the main looper for each call and returns whether the
 * runnable was queued.
 */
package com.galtabex.xy.widget.web;

import android.os.Handler;
import android.os.Looper;

/**
 * 把任务投递到主线程执行。
 */
public interface HandlerAction {

    default boolean post(Runnable runnable) {
        return new Handler(Looper.getMainLooper()).post(runnable);
    }
}
