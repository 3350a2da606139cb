/*
 * Binds the dialog_pay_way layout, which holds two image views, a RecyclerView and three text
 * views under a LinearLayout root. The inflate overloads create the tree and delegate to bind.
 * bind looks up the six children in declaration order and stops at the first absent one. Nothing
 * here attaches an adapter or layout manager to the RecyclerView; the binding only holds the
 * reference.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

/**
 * Typed handles to the views of R.layout.dialog_pay_way.
 */
public final class DialogPayWayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivPay;

    /**
     * Exposed as the concrete RecyclerView type, so callers can set an adapter without casting.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceY;

    private DialogPayWayBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivPay, @NonNull RecyclerView recyclerView, @NonNull TextView tvName,
            @NonNull TextView tvPrice, @NonNull TextView tvPriceY) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivPay = ivPay;
        this.recyclerView = recyclerView;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvPriceY = tvPriceY;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Callers that pass attachToParent false still get layout params matched to parent, but must
     * add getRoot() themselves.
     */
    @NonNull
    public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_pay_way, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Six sequential lookups. Example: with ivClose, ivPay and recyclerView found but tvName
     * absent, the code breaks with id equal to R.id.tvName, and the thrown message ends in
     * id/tvName; tvPrice and tvPriceY are not looked up at all.
     */
    @NonNull
    public static DialogPayWayBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivPay;
            AppCompatImageView ivPay = ViewBindings.findChildViewById(rootView, id);
            if (ivPay == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvPriceY;
            TextView tvPriceY = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceY == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null, which is what lets the @NonNull
            // fields hold.
            return new DialogPayWayBinding((LinearLayout) rootView, ivClose, ivPay, recyclerView, tvName, tvPrice,
                    tvPriceY);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers get either a
        // fully populated binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
