/*
 * Shows toasts that use a custom inflated layout instead of the default text view. Both public
 * methods go through show, passing the matching duration.
 */
package com.galtabex.xy.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galtabex.xy.R;

/**
 * 自定义样式的 Toast（R.layout.toast_custom），须在主线程调用。
 */
public class ToastUtil {

    public static void showShortToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String message, int duration) {
        // Uses the application context so the toast does not keep a reference to the caller, such
        // as an Activity.
        Context appContext = context.getApplicationContext();
        // Inflates with a null parent because the view is handed to the Toast, which attaches it
        // itself.
        View view = LayoutInflater.from(appContext).inflate(R.layout.toast_custom, null);
        TextView textView = view.findViewById(R.id.toast_custom_tv);
        textView.setText(message);
        Toast toast = new Toast(appContext);
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }
}
