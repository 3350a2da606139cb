/*
 * Binds the edit-friend-info dialog layout: an EditText, three image views and a title text view
 * under a LinearLayout root. inflate produces the tree from R.layout.dialog_edit_friend_info and
 * hands it to bind. bind finds the five children in declaration order and throws a
 * NullPointerException naming the first absent one. Only a complete set reaches the private
 * constructor, so the public fields always refer to real views.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

/**
 * Typed handles to the views of R.layout.dialog_edit_friend_info.
 */
public final class DialogEditFriendInfoBinding implements ViewBinding {
    /**
     * Root of the dialog, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final AppCompatImageView ivClear;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; every instance comes from bind after its null checks.
     */
    private DialogEditFriendInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
            @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.ivClear = ivClear;
        this.ivClose = ivClose;
        this.ivConfirm = ivConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditFriendInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditFriendInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the dialog's own root, which bind then
        // searches.
        View root = inflater.inflate(R.layout.dialog_edit_friend_info, parent, false);
        // parent must be non-null whenever attaching is requested.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is etContent, ivClear, ivClose, ivConfirm, tvTitle. Example: if ivClose and tvTitle
     * are both missing, the block breaks on the third lookup with id equal to R.id.ivClose.
     */
    @NonNull
    public static DialogEditFriendInfoBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        missingId: {
            // Storing the id first means a break leaves the failing view's id available below.
            id = R.id.etContent;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.ivClear;
            AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivConfirm;
            AppCompatImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivConfirm == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All five children are non-null here; the root cast fails with ClassCastException if
            // the top view is not a LinearLayout.
            return new DialogEditFriendInfoBinding((LinearLayout) rootView, etContent, ivClear, ivClose, ivConfirm,
                    tvTitle);
        }
        // Looks up the readable resource name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
