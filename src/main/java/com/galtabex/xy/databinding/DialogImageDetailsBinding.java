/*
 * Binds the dialog_image_details layout, whose FrameLayout root holds two image views, ivClose and
 * ivImgShow. inflate builds the tree, optionally adds it to a parent, then calls bind. bind checks
 * ivClose first and ivImgShow second and throws a NullPointerException with the resource name of
 * the first one not found.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

/**
 * Typed handles to the views of R.layout.dialog_image_details.
 */
public final class DialogImageDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivImgShow;

    private DialogImageDetailsBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivImgShow) {
        // References are set once here, and the constructor is private, so bind is the only way an
        // instance comes to exist.
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivImgShow = ivImgShow;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogImageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogImageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_image_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups go through ViewBindings.findChildViewById, which searches the root's descendants, so
     * a matching id on rootView itself does not count.
     */
    @NonNull
    public static DialogImageDetailsBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivImgShow;
            AppCompatImageView ivImgShow = ViewBindings.findChildViewById(rootView, id);
            if (ivImgShow == null) {
                break missingId;
            }

            return new DialogImageDetailsBinding((FrameLayout) rootView, ivClose, ivImgShow);
        }
        // getResourceName yields the full package:id/entry form. For example, with ivClose present
        // and ivImgShow absent, the message ends in id/ivImgShow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
