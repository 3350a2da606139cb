/*
 * Mixin for screens that own a HintLayout; showError fills that layout with the error icon and the
 * request-failed text.
 */
package com.galtabex.xy.widget.web;

import android.view.View;

import com.galtabex.xy.R;

/**
 * 页面状态提示，显示在 getHintLayout() 返回的 HintLayout 上。
 */
public interface StatusAction {

    HintLayout getHintLayout();

    /**
     * 显示加载出错，点击提示后隐藏提示并执行 listener（如重新加载）
     */
    default void showError(View.OnClickListener listener) {
        getHintLayout().show(R.drawable.hint_error_ic, R.string.hint_layout_error_request, listener);
    }
}
