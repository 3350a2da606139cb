/*
 * Binds the item_pay_way layout, a LinearLayout root holding an icon, a RadioButton and two text
 * views. inflate builds the tree and hands it to bind, which resolves ivIcon, rBSelect, tvDiscount
 * and tvName in that order. The binding is created once all four exist. The first missing view
 * ends binding with a NullPointerException that names its resource id.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

/**
 * Typed handles to the views of R.layout.item_pay_way.
 */
public final class ItemPayWayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * Exposed as RadioButton, so callers can read or set its checked state directly. The field
     * name matches the layout id rBSelect as written.
     */
    @NonNull
    public final RadioButton rBSelect;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvName;

    private ItemPayWayBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon,
            @NonNull RadioButton rBSelect, @NonNull TextView tvDiscount, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.rBSelect = rBSelect;
        this.tvDiscount = tvDiscount;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because the root is added with
     * parent.addView after inflation.
     */
    @NonNull
    public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pay_way, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPayWayBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The lookup is generic over the target type. A view with this id that is not a
            // RadioButton fails with ClassCastException at this assignment, not with the
            // NullPointerException below.
            id = R.id.rBSelect;
            RadioButton rBSelect = ViewBindings.findChildViewById(rootView, id);
            if (rBSelect == null) {
                break missingId;
            }

            id = R.id.tvDiscount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemPayWayBinding((LinearLayout) rootView, ivIcon, rBSelect, tvDiscount, tvName);
        }
        // For a missing tvDiscount, the name resolves to the package:id/tvDiscount form, and the
        // message is the fixed prefix followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
