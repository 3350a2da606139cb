/*
 * Binds the item_friend layout, a LinearLayout root with three text views, so code can reach tvF,
 * tvFriendName and tvPhoneNumber directly. inflate creates the view and optionally adds it to a
 * parent before calling bind. bind looks the three views up in order and returns a binding only if
 * each is present; otherwise it throws a NullPointerException naming the missing id.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

/**
 * Typed handles to the views of R.layout.item_friend.
 */
public final class ItemFriendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Required like the others: bind fails if the layout lacks a view with this id.
     */
    @NonNull
    public final TextView tvF;

    @NonNull
    public final TextView tvFriendName;

    @NonNull
    public final TextView tvPhoneNumber;

    private ItemFriendBinding(@NonNull LinearLayout rootView, @NonNull TextView tvF, @NonNull TextView tvFriendName,
            @NonNull TextView tvPhoneNumber) {
        this.rootView = rootView;
        this.tvF = tvF;
        this.tvFriendName = tvFriendName;
        this.tvPhoneNumber = tvPhoneNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout_ attributes are not turned into layout params at
     * inflation time.
     */
    @NonNull
    public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.tvF;
            TextView tvF = ViewBindings.findChildViewById(rootView, id);
            if (tvF == null) {
                break missingId;
            }

            id = R.id.tvFriendName;
            TextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
            if (tvFriendName == null) {
                break missingId;
            }

            id = R.id.tvPhoneNumber;
            TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            // All three lookups succeeded to get here, so every field in the new object is
            // non-null.
            return new ItemFriendBinding((LinearLayout) rootView, tvF, tvFriendName, tvPhoneNumber);
        }
        // id holds whichever of the three ids was assigned last before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
