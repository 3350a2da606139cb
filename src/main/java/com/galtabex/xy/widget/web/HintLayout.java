/*
 * FrameLayout that inflates one hint view (an icon and a text) on the first show and reuses it
 * afterwards. Each show swaps the icon, the text and the click listener, then makes the hint
 * visible.
 */
package com.galtabex.xy.widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.galtabex.xy.R;

/**
 * 状态提示布局：需要时在内容（如 WebView）上面盖一层 R.layout.widget_hint_layout（图标 + 文字）。
 */
public final class HintLayout extends FrameLayout {

    private View hintView;
    private ImageView iconView;
    private TextView textView;

    public HintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示提示，点击提示时先隐藏再回调 listener
     */
    public void show(@DrawableRes int iconId, @StringRes int textId, View.OnClickListener listener) {
        if (hintView == null) {
            // Inflates with attachToRoot set to false and then calls addView, so the hint is added
            // once, as the last child, and draws above the content.
            hintView = LayoutInflater.from(getContext()).inflate(R.layout.widget_hint_layout, this, false);
            iconView = hintView.findViewById(R.id.iv_hint_icon);
            textView = hintView.findViewById(R.id.iv_hint_text);
            addView(hintView);
        }
        iconView.setImageResource(iconId);
        textView.setText(textId);
        // Replaces the previous click listener on each call. The hint hides itself before calling
        // listener, so listener is free to show it again.
        hintView.setOnClickListener(v -> {
            hintView.setVisibility(GONE);
            listener.onClick(v);
        });
        hintView.setVisibility(VISIBLE);
    }
}
