/*
 * Binds the add-friend dialog layout: two EditText fields and four image views under a
 * LinearLayout root. inflate builds the tree from R.layout.dialog_add_friend and delegates to
 * bind. bind resolves the six children in declaration order and calls the private constructor only
 * when none is null. A missing child ends binding with a NullPointerException that names its id,
 * so a returned instance never has a null field.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

/**
 * Typed handles to the views of R.layout.dialog_add_friend.
 */
public final class DialogAddFriendBinding implements ViewBinding {
    /**
     * Top view of the dialog, given back by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etNumber;

    @NonNull
    public final AppCompatImageView ivAddFriend;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivDeleteName;

    @NonNull
    public final AppCompatImageView ivDeleteNumber;

    /**
     * Private; bind is its only caller and passes views it has already checked.
     */
    private DialogAddFriendBinding(@NonNull LinearLayout rootView, @NonNull EditText etName, @NonNull EditText etNumber,
            @NonNull AppCompatImageView ivAddFriend, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivDeleteName, @NonNull AppCompatImageView ivDeleteNumber) {
        this.rootView = rootView;
        this.etName = etName;
        this.etNumber = etNumber;
        this.ivAddFriend = ivAddFriend;
        this.ivClose = ivClose;
        this.ivDeleteName = ivDeleteName;
        this.ivDeleteNumber = ivDeleteNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns the dialog's own root, which bind needs,
        // instead of returning parent.
        View root = inflater.inflate(R.layout.dialog_add_friend, parent, false);
        // Attaches by hand. This step needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order is etName, etNumber, ivAddFriend, ivClose, ivDeleteName, ivDeleteNumber. Example: if
     * etNumber and ivClose are both absent, id is R.id.etNumber at the break, and the later
     * lookups never run.
     */
    @NonNull
    public static DialogAddFriendBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        missingId: {
            // Set before the search so that a break leaves id pointing at the view that was not
            // found.
            id = R.id.etName;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.etNumber;
            EditText etNumber = ViewBindings.findChildViewById(rootView, id);
            if (etNumber == null) {
                break missingId;
            }

            id = R.id.ivAddFriend;
            AppCompatImageView ivAddFriend = ViewBindings.findChildViewById(rootView, id);
            if (ivAddFriend == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivDeleteName;
            AppCompatImageView ivDeleteName = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteName == null) {
                break missingId;
            }

            id = R.id.ivDeleteNumber;
            AppCompatImageView ivDeleteNumber = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteNumber == null) {
                break missingId;
            }

            // All six children are present here; the cast to LinearLayout throws
            // ClassCastException if the root has another type.
            return new DialogAddFriendBinding((LinearLayout) rootView, etName, etNumber, ivAddFriend, ivClose,
                    ivDeleteName, ivDeleteNumber);
        }
        // The resource name of the failing id goes into the message instead of the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
