/*
 * Gives typed access to the friend-list layout: three image views, a SwipeRecyclerView and two
 * text views under a LinearLayout root. inflate builds the tree from R.layout.activity_friend_list
 * and forwards it to bind. bind can also be called directly on a tree inflated elsewhere. bind
 * checks the six children one by one in declaration order, and only when all six are present does
 * it call the private constructor. As a result, the public fields are never null.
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
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Typed handles to the views of R.layout.activity_friend_list.
 */
public final class ActivityFriendListBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from a cast of bind's argument, so the layout's top element must be
     * a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivAddFriend;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivMessageList;

    @NonNull
    public final SwipeRecyclerView recyclerView;

    @NonNull
    public final TextView tvNoFriend;

    @NonNull
    public final TextView tvUnReadCount;

    /**
     * Reachable only through bind, which passes in views it has already checked for null.
     */
    private ActivityFriendListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivAddFriend,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivMessageList,
            @NonNull SwipeRecyclerView recyclerView, @NonNull TextView tvNoFriend, @NonNull TextView tvUnReadCount) {
        this.rootView = rootView;
        this.ivAddFriend = ivAddFriend;
        this.ivBack = ivBack;
        this.ivMessageList = ivMessageList;
        this.recyclerView = recyclerView;
        this.tvNoFriend = tvNoFriend;
        this.tvUnReadCount = tvUnReadCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument stays false so that inflate returns the layout's own root, not
        // parent. parent, when present, still provides the layout params the root is measured
        // with.
        View root = inflater.inflate(R.layout.activity_friend_list, parent, false);
        // Adding is done by hand after inflating. A null parent with attachToParent true fails
        // here with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches below rootView for ivAddFriend, ivBack, ivMessageList, recyclerView, tvNoFriend and
     * tvUnReadCount, in that order. Example: if only tvNoFriend is absent, the first three lookups
     * and recyclerView succeed, and the block then breaks with id set to R.id.tvNoFriend.
     */
    @NonNull
    public static ActivityFriendListBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        missingId: {
            // Each id is stored before its lookup so that the failure path below can report it.
            id = R.id.ivAddFriend;
            AppCompatImageView ivAddFriend = ViewBindings.findChildViewById(rootView, id);
            if (ivAddFriend == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivMessageList;
            AppCompatImageView ivMessageList = ViewBindings.findChildViewById(rootView, id);
            if (ivMessageList == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvNoFriend;
            TextView tvNoFriend = ViewBindings.findChildViewById(rootView, id);
            if (tvNoFriend == null) {
                break missingId;
            }

            id = R.id.tvUnReadCount;
            TextView tvUnReadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUnReadCount == null) {
                break missingId;
            }

            // All six children are known to be non-null by this point.
            return new ActivityFriendListBinding((LinearLayout) rootView, ivAddFriend, ivBack, ivMessageList,
                    recyclerView, tvNoFriend, tvUnReadCount);
        }
        // Resolves the failing id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
