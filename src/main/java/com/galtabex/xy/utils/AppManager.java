/*
 * Keeps a process-wide registry of live activities in the order they were added, and uses it to
 * start screens and to finish groups of them. Activities join through addActivity and leave
 * through removeActivity. The finish loops walk a snapshot of the copy-on-write list, so an
 * activity removed while a loop runs does not disturb the iteration. Starting a screen goes
 * straight to the passed Context and never reads the registry.
 */
package com.galtabex.xy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 页面管理：记录打开着的 Activity，负责跳转和关闭页面。
 */
public class AppManager {

    private static AppManager instance;

    /**
     * 按打开顺序保存的页面。AuthorizationInterceptor 会在网络线程里调用 finishAllActivity，
     * 所以用可以并发遍历的列表。
     */
    private final List<Activity> activityStack = new CopyOnWriteArrayList<>();

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 页面创建时加入
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 页面销毁时移除
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 关闭指定类的所有页面
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Compares the exact runtime class, so activities of a subclass of cls are left open.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭除指定类以外的所有页面
     */
    public void finishAllActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Uses the same exact-class test, so passing null finishes every activity, because
            // getClass() never equals null.
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：关闭所有页面
     */
    public void AppExit(Context context) {
        for (Activity activity : activityStack) {
            activity.finish();
        }
    }
}
