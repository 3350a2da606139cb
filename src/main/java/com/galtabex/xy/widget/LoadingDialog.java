/*
 * Holds at most one static Dialog. showDialog dismisses and drops any previous dialog before
 * creating a new one for the given context.
 */
package com.galtabex.xy.widget;

import android.app.Dialog;
import android.content.Context;

import com.galtabex.xy.R;

/**
 * 全局加载框，同一时间只显示一个。
 */
public class LoadingDialog {

    private static Dialog dialog;

    /**
     * 显示加载框；已有加载框时先关闭它
     */
    public static void showDialog(Context context) {
        dismissDialog();
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(R.layout.loading_view);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Clearing the field makes a later dismissDialog call do nothing and drops the
            // reference to the old dialog's context.
            dialog = null;
        }
    }
}
