/*
 * Binds the main layout: a HomeViewPager and three text views under a LinearLayout root. inflate
 * creates the tree from R.layout.activity_main and hands it to bind. bind finds the four children
 * in declaration order and throws as soon as one is missing. Only a complete set reaches the
 * private constructor, so all public fields are non-null once an instance exists.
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
import com.galtabex.xy.widget.HomeViewPager;

/**
 * Typed handles to the views of R.layout.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * The root view, cast in bind from the view passed in.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HomeViewPager homePager;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvMine;

    @NonNull
    public final TextView tvPhone;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull HomeViewPager homePager,
            @NonNull TextView tvMessage, @NonNull TextView tvMine, @NonNull TextView tvPhone) {
        this.rootView = rootView;
        this.homePager = homePager;
        this.tvMessage = tvMessage;
        this.tvMine = tvMine;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the tree stays detached until the caller adds getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that root is the layout's top view and can go straight to
        // bind. Attaching to parent, if requested, happens on the next lines.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // Requires parent to be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks homePager, tvMessage, tvMine and tvPhone in that order. Example: with tvMine and
     * tvPhone both missing, the block breaks after the third lookup with id equal to R.id.tvMine,
     * and tvPhone is never searched.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        missingId: {
            // Keeping the id in a variable ahead of each search lets the code after the block name
            // the view that failed.
            id = R.id.homePager;
            HomeViewPager homePager = ViewBindings.findChildViewById(rootView, id);
            if (homePager == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvMine;
            TextView tvMine = ViewBindings.findChildViewById(rootView, id);
            if (tvMine == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            // All four lookups succeeded if control gets here.
            return new ActivityMainBinding((LinearLayout) rootView, homePager, tvMessage, tvMine, tvPhone);
        }
        // getResourceName converts the failing id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
