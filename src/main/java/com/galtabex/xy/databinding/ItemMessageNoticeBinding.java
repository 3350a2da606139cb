/*
 * Binds the item_message_notice layout: a LinearLayout root with two image views and six text
 * views. inflate builds the tree and calls bind, which resolves the eight children one after
 * another and constructs the binding only when none is missing. A missing child stops the sequence
 * and produces a NullPointerException naming its resource, so later children are not looked up.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

/**
 * Typed handles to the views of R.layout.item_message_notice.
 */
public final class ItemMessageNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivIconLeft;

    /**
     * Required: a layout without ivReplyImg makes bind throw, so the view must exist even when it
     * is only hidden.
     */
    @NonNull
    public final AppCompatImageView ivReplyImg;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvFrom;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTypeName;

    /**
     * Private, and called only from bind after all eight lookups succeed, which keeps every public
     * field non-null.
     */
    private ItemMessageNoticeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIconLeft,
            @NonNull AppCompatImageView ivReplyImg, @NonNull TextView tvContent, @NonNull TextView tvDate,
            @NonNull TextView tvFrom, @NonNull TextView tvHint, @NonNull TextView tvStatus,
            @NonNull TextView tvTypeName) {
        this.rootView = rootView;
        this.ivIconLeft = ivIconLeft;
        this.ivReplyImg = ivReplyImg;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvFrom = tvFrom;
        this.tvHint = tvHint;
        this.tvStatus = tvStatus;
        this.tvTypeName = tvTypeName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets attachToRoot false and attachment is done separately, so parent.addView
     * runs at most once and only when attachToParent is true.
     */
    @NonNull
    public static ItemMessageNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_message_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageNoticeBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        // Eight checks in field order. Example: a layout missing tvDate and tvStatus passes
        // ivIconLeft, ivReplyImg and tvContent, then breaks at tvDate with id set to R.id.tvDate.
        // Only tvDate is reported, and tvStatus is never reached.
        missingId: {
            id = R.id.ivIconLeft;
            AppCompatImageView ivIconLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivIconLeft == null) {
                break missingId;
            }

            id = R.id.ivReplyImg;
            AppCompatImageView ivReplyImg = ViewBindings.findChildViewById(rootView, id);
            if (ivReplyImg == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvFrom;
            TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }

            id = R.id.tvHint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTypeName;
            TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeName == null) {
                break missingId;
            }

            // The views are passed by position, so the argument order must match the constructor's
            // parameter order. Several are TextViews, so a swap would compile and bind the wrong
            // view.
            return new ItemMessageNoticeBinding((LinearLayout) rootView, ivIconLeft, ivReplyImg, tvContent, tvDate,
                    tvFrom, tvHint, tvStatus, tvTypeName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
