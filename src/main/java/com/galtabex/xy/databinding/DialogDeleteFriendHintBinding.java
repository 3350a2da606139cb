/*
 * Binds the delete-friend confirmation layout: one image view and one text view under a
 * LinearLayout root. inflate creates the tree from R.layout.dialog_delete_friend_hint and calls
 * bind. bind looks up ivConfirm, then tvCancel, and throws on the first that is missing. Only when
 * both are found is the instance built, so neither field can be null.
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
 * Typed handles to the views of R.layout.dialog_delete_friend_hint.
 */
public final class DialogDeleteFriendHintBinding implements ViewBinding {
    /**
     * The dialog's top view; bind casts its argument to LinearLayout to fill it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivConfirm;

    @NonNull
    public final TextView tvCancel;

    /**
     * Private, so the only instances are those bind creates after both lookups succeed.
     */
    private DialogDeleteFriendHintBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivConfirm,
            @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.ivConfirm = ivConfirm;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteFriendHintBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and no layout params come from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteFriendHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false for attachToRoot so the result is the dialog's root rather than parent.
        View root = inflater.inflate(R.layout.dialog_delete_friend_hint, parent, false);
        // Manual attach; a null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if ivConfirm is absent, the block breaks at once with id equal to R.id.ivConfirm,
     * and tvCancel is not searched at all.
     */
    @NonNull
    public static DialogDeleteFriendHintBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        missingId: {
            // id records which lookup is in progress so the code after the block can name it.
            id = R.id.ivConfirm;
            AppCompatImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivConfirm == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Both children were found when control reaches this line.
            return new DialogDeleteFriendHintBinding((LinearLayout) rootView, ivConfirm, tvCancel);
        }
        // The failing id becomes a readable resource name in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
