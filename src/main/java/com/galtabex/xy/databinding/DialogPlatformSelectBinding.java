/*
 * Binds the dialog_platform_select layout, a LinearLayout root with a confirm image and a
 * RecyclerView. inflate builds and optionally attaches the tree, then bind resolves ivConfirm
 * before recyclerView. The binding is constructed once both are found. Failure to find either
 * raises a NullPointerException carrying the missing resource name.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

/**
 * Typed handles to the views of R.layout.dialog_platform_select.
 */
public final class DialogPlatformSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivConfirm;

    @NonNull
    public final RecyclerView recyclerView;

    private DialogPlatformSelectBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivConfirm,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.ivConfirm = ivConfirm;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the same LinearLayout passed to bind, typed narrower than the View that ViewBinding
     * requires.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPlatformSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the root is added after the parent's existing children.
     */
    @NonNull
    public static DialogPlatformSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_platform_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPlatformSelectBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.ivConfirm;
            AppCompatImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivConfirm == null) {
                break missingId;
            }

            // Checked second, so a layout lacking both children reports ivConfirm, not
            // recyclerView.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast runs only after both children were found. A root of another class throws
            // ClassCastException here.
            return new DialogPlatformSelectBinding((LinearLayout) rootView, ivConfirm, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
