/*
 * Gives typed access to the item_cost_info layout, whose LinearLayoutCompat root holds four text
 * views: tvContent, tvDesc, tvMoney and tvTitle. inflate builds the view and passes it to bind.
 * bind resolves the four children in a fixed order and throws on the first one that is absent. The
 * binding carries no state beyond these final references.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

/**
 * Typed handles to the views of R.layout.item_cost_info.
 */
public final class ItemCostInfoBinding implements ViewBinding {
    /**
     * Typed as the AndroidX LinearLayoutCompat, not android.widget.LinearLayout. The cast in bind
     * requires the root to be a LinearLayoutCompat or a subclass of it.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvTitle;

    private ItemCostInfoBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvContent,
            @NonNull TextView tvDesc, @NonNull TextView tvMoney, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvDesc = tvDesc;
        this.tvMoney = tvMoney;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCostInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the container as parent with attachToParent false gives the root layout params sized
     * for that container without adding it.
     */
    @NonNull
    public static ItemCostInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cost_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCostInfoBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        // Lookups run tvContent, tvDesc, tvMoney, then tvTitle. If only tvMoney is missing, the
        // first two succeed, id is set to R.id.tvMoney, and tvTitle is not searched.
        missingId: {
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvMoney;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemCostInfoBinding((LinearLayoutCompat) rootView, tvContent, tvDesc, tvMoney, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
