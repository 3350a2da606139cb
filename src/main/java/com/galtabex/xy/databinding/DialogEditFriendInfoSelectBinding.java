/*
 * Wraps an inflated dialog_edit_friend_info_select layout so callers reach its cancel image and
 * two text views through fields instead of repeated lookups. Either inflate overload creates the
 * view tree and hands it to bind. bind resolves the three children in a fixed order and builds the
 * object only when all three exist. A missing child ends in a NullPointerException naming its
 * resource id. The instance holds only final view references and no other state.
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
 * Typed handles to the views of R.layout.dialog_edit_friend_info_select.
 */
public final class DialogEditFriendInfoSelectBinding implements ViewBinding {
    /**
     * Kept private and typed as LinearLayout. bind casts the passed view to this type, so a root
     * of a different class fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivCancel;

    @NonNull
    public final TextView tvEditNikeName;

    @NonNull
    public final TextView tvEditPhoneNumber;

    private DialogEditFriendInfoSelectBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivCancel,
            @NonNull TextView tvEditNikeName, @NonNull TextView tvEditPhoneNumber) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.tvEditNikeName = tvEditNikeName;
        this.tvEditPhoneNumber = tvEditPhoneNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater cannot build layout params for the root, so the layout_
     * attributes on the root element are dropped at inflation time.
     */
    @NonNull
    public static DialogEditFriendInfoSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditFriendInfoSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params, and attaching is left
        // to the step below. Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_edit_friend_info_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditFriendInfoSelectBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.ivCancel;
            AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.tvEditNikeName;
            TextView tvEditNikeName = ViewBindings.findChildViewById(rootView, id);
            if (tvEditNikeName == null) {
                break missingId;
            }

            id = R.id.tvEditPhoneNumber;
            TextView tvEditPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvEditPhoneNumber == null) {
                break missingId;
            }

            return new DialogEditFriendInfoSelectBinding((LinearLayout) rootView, ivCancel, tvEditNikeName,
                    tvEditPhoneNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
