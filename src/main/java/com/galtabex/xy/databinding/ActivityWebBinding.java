/*
 * Holds the ConstraintLayout root of activity_web and its eight required child views as final
 * fields, among them the app's HintLayout and WebBrowserView widgets. inflate builds the tree from
 * the layout and passes the root on to bind. bind resolves each child by id in field order and
 * throws a NullPointerException naming the first absent id. Otherwise it creates the binding
 * through the private constructor.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;
import com.galtabex.xy.widget.web.HintLayout;
import com.galtabex.xy.widget.web.WebBrowserView;

public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flBottom;

    /**
     * Declared as the app's HintLayout, so the view under R.id.hl_browser_hint must be that class
     * or a subclass for bind to succeed.
     */
    @NonNull
    public final HintLayout hlBrowserHint;

    @NonNull
    public final AppCompatImageView ivLeft;

    @NonNull
    public final AppCompatImageView ivLogOff;

    @NonNull
    public final ProgressBar pbBrowserProgress;

    @NonNull
    public final RelativeLayout rlTopBar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final WebBrowserView webView;

    /**
     * Private; bind calls it only after all eight lookups succeed, so no field starts out null.
     */
    private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBottom,
            @NonNull HintLayout hlBrowserHint, @NonNull AppCompatImageView ivLeft,
            @NonNull AppCompatImageView ivLogOff, @NonNull ProgressBar pbBrowserProgress,
            @NonNull RelativeLayout rlTopBar, @NonNull TextView tvTitle, @NonNull WebBrowserView webView) {
        this.rootView = rootView;
        this.flBottom = flBottom;
        this.hlBrowserHint = hlBrowserHint;
        this.ivLeft = ivLeft;
        this.ivLogOff = ivLogOff;
        this.pbBrowserProgress = pbBrowserProgress;
        this.rlTopBar = rlTopBar;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root, not parent; the addView
        // below does the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        // Lookups stop at the first null, and the ids after it are never searched, so each failing
        // call reports exactly one missing view.
        missingId: {
            id = R.id.flBottom;
            FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
            if (flBottom == null) {
                break missingId;
            }

            // This id, pb_browser_progress and tv_title are snake_case while their fields are
            // camelCase, so the R.id name and the field name differ for these three.
            id = R.id.hl_browser_hint;
            HintLayout hlBrowserHint = ViewBindings.findChildViewById(rootView, id);
            if (hlBrowserHint == null) {
                break missingId;
            }

            id = R.id.ivLeft;
            AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ivLogOff;
            AppCompatImageView ivLogOff = ViewBindings.findChildViewById(rootView, id);
            if (ivLogOff == null) {
                break missingId;
            }

            id = R.id.pb_browser_progress;
            ProgressBar pbBrowserProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbBrowserProgress == null) {
                break missingId;
            }

            id = R.id.rlTopBar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            // Example: if the first six views are found and tv_title is absent, id equals
            // R.id.tv_title at the break, webView is never looked up, and the message names
            // tv_title.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.webView;
            WebBrowserView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after every child was found, so a wrong root
            // class surfaces as ClassCastException on an otherwise complete layout.
            return new ActivityWebBinding((ConstraintLayout) rootView, flBottom, hlBrowserHint, ivLeft, ivLogOff,
                    pbBrowserProgress, rlTopBar, tvTitle, webView);
        }
        // Reports names such as "com.galtabex.xy:id/hl_browser_hint", using the resource spelling
        // rather than the field name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
