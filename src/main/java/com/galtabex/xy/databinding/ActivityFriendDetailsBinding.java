/*
 * Wraps the view tree of the friend-details layout and exposes eight of its children as typed
 * final fields. An instance comes either from inflate, which builds the tree from
 * R.layout.activity_friend_details, or from bind, which takes a tree that already exists. Both
 * paths end in bind, the only caller of the private constructor. bind looks each child up by id in
 * a fixed order and throws on the first one it cannot find, so a returned instance never holds a
 * null child. getRoot hands back the top LinearLayout for the caller to place on screen.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

/**
 * Typed handles to the views of R.layout.activity_friend_details.
 */
public final class ActivityFriendDetailsBinding implements ViewBinding {
    /**
     * Top of the tree. bind casts the view it is given to LinearLayout only after every child
     * lookup has succeeded, so a root of another type fails with ClassCastException at that point.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clCall;

    @NonNull
    public final ConstraintLayout clMegaphone;

    @NonNull
    public final ConstraintLayout clSendMessage;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivEditFriendInfo;

    @NonNull
    public final TextView tvF;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhoneNumber;

    /**
     * Private, so every instance passes through bind's checks before any field can be read.
     */
    private ActivityFriendDetailsBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clCall,
            @NonNull ConstraintLayout clMegaphone, @NonNull ConstraintLayout clSendMessage,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivEditFriendInfo, @NonNull TextView tvF,
            @NonNull TextView tvName, @NonNull TextView tvPhoneNumber) {
        this.rootView = rootView;
        this.clCall = clCall;
        this.clMegaphone = clMegaphone;
        this.clSendMessage = clSendMessage;
        this.ivBack = ivBack;
        this.ivEditFriendInfo = ivEditFriendInfo;
        this.tvF = tvF;
        this.tvName = tvName;
        this.tvPhoneNumber = tvPhoneNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFriendDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a tree with no parent and does not attach it; the caller adds getRoot() wherever
        // it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFriendDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes attachToRoot false even when parent is given. The parent then only supplies
        // layout params, and the returned view is the layout's own root rather than parent, which
        // is what bind has to receive.
        View root = inflater.inflate(R.layout.activity_friend_details, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is clCall, clMegaphone, clSendMessage, ivBack, ivEditFriendInfo, tvF, tvName,
     * tvPhoneNumber. Example: if both clMegaphone and tvName are absent, the block breaks with id
     * equal to R.id.clMegaphone, so the error names only that view.
     */
    @NonNull
    public static ActivityFriendDetailsBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        missingId: {
            // id is assigned before each lookup so that, after a break, it still holds the id of
            // the view that was not found.
            id = R.id.clCall;
            ConstraintLayout clCall = ViewBindings.findChildViewById(rootView, id);
            if (clCall == null) {
                break missingId;
            }

            id = R.id.clMegaphone;
            ConstraintLayout clMegaphone = ViewBindings.findChildViewById(rootView, id);
            if (clMegaphone == null) {
                break missingId;
            }

            id = R.id.clSendMessage;
            ConstraintLayout clSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (clSendMessage == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivEditFriendInfo;
            AppCompatImageView ivEditFriendInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivEditFriendInfo == null) {
                break missingId;
            }

            id = R.id.tvF;
            TextView tvF = ViewBindings.findChildViewById(rootView, id);
            if (tvF == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPhoneNumber;
            TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view.
            return new ActivityFriendDetailsBinding((LinearLayout) rootView, clCall, clMegaphone, clSendMessage, ivBack,
                    ivEditFriendInfo, tvF, tvName, tvPhoneNumber);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable name instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Turns a layout that lacks a required child into an immediate failure inside bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
