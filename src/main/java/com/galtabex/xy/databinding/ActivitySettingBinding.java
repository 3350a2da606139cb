/*
 * Wraps the activity_setting layout, whose root is a ConstraintLayout, in an object with a final
 * field for each required child view. inflate turns the layout resource into a view tree and
 * forwards its root to bind. bind resolves the children by id in declaration order and then either
 * builds the binding through the private constructor or throws on the first id it cannot find.
 * Nothing in the class changes after construction.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Private; getRoot exposes it typed as ConstraintLayout, which is also the class bind casts
     * the root to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivApply;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivExit;

    @NonNull
    public final AppCompatImageView ivPhoneNumber;

    @NonNull
    public final AppCompatImageView ivUa;

    @NonNull
    public final AppCompatImageView ivUp;

    @NonNull
    public final LinearLayoutCompat lcl;

    @NonNull
    public final RelativeLayout rlApply;

    @NonNull
    public final RelativeLayout rlPhoneNumber;

    @NonNull
    public final RelativeLayout rlUa;

    @NonNull
    public final RelativeLayout rlUp;

    @NonNull
    public final TextView tvPhoneNumber;

    /**
     * Only bind calls this, after every lookup has succeeded, so all fields are non-null from the
     * start.
     */
    private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivApply,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivExit,
            @NonNull AppCompatImageView ivPhoneNumber, @NonNull AppCompatImageView ivUa,
            @NonNull AppCompatImageView ivUp, @NonNull LinearLayoutCompat lcl, @NonNull RelativeLayout rlApply,
            @NonNull RelativeLayout rlPhoneNumber, @NonNull RelativeLayout rlUa, @NonNull RelativeLayout rlUp,
            @NonNull TextView tvPhoneNumber) {
        this.rootView = rootView;
        this.ivApply = ivApply;
        this.ivBack = ivBack;
        this.ivExit = ivExit;
        this.ivPhoneNumber = ivPhoneNumber;
        this.ivUa = ivUa;
        this.ivUp = ivUp;
        this.lcl = lcl;
        this.rlApply = rlApply;
        this.rlPhoneNumber = rlPhoneNumber;
        this.rlUa = rlUa;
        this.rlUp = rlUp;
        this.tvPhoneNumber = tvPhoneNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach, leaving the root without layout params generated
     * from a parent.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must not be null when attachToParent is true, or the addView call
     * throws.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Keeps attachToRoot false so the inflater returns the layout's own root, which bind
        // needs; a true value would return parent instead.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        // Lookups run in field order and stop at the first null, so only the earliest missing view
        // is reported even if several are absent.
        missingId: {
            id = R.id.ivApply;
            // A view of the wrong class under this id fails the implicit cast on assignment with
            // ClassCastException, not with the missing-view error.
            AppCompatImageView ivApply = ViewBindings.findChildViewById(rootView, id);
            if (ivApply == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivExit;
            AppCompatImageView ivExit = ViewBindings.findChildViewById(rootView, id);
            if (ivExit == null) {
                break missingId;
            }

            id = R.id.ivPhoneNumber;
            AppCompatImageView ivPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoneNumber == null) {
                break missingId;
            }

            id = R.id.ivUa;
            AppCompatImageView ivUa = ViewBindings.findChildViewById(rootView, id);
            if (ivUa == null) {
                break missingId;
            }

            id = R.id.ivUp;
            AppCompatImageView ivUp = ViewBindings.findChildViewById(rootView, id);
            if (ivUp == null) {
                break missingId;
            }

            id = R.id.lcl;
            LinearLayoutCompat lcl = ViewBindings.findChildViewById(rootView, id);
            if (lcl == null) {
                break missingId;
            }

            // Example: if every view from ivApply through lcl is found but rlApply is not, id is
            // R.id.rlApply at the break, and rlPhoneNumber, rlUa, rlUp and tvPhoneNumber are never
            // looked up.
            id = R.id.rlApply;
            RelativeLayout rlApply = ViewBindings.findChildViewById(rootView, id);
            if (rlApply == null) {
                break missingId;
            }

            id = R.id.rlPhoneNumber;
            RelativeLayout rlPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (rlPhoneNumber == null) {
                break missingId;
            }

            id = R.id.rlUa;
            RelativeLayout rlUa = ViewBindings.findChildViewById(rootView, id);
            if (rlUa == null) {
                break missingId;
            }

            id = R.id.rlUp;
            RelativeLayout rlUp = ViewBindings.findChildViewById(rootView, id);
            if (rlUp == null) {
                break missingId;
            }

            id = R.id.tvPhoneNumber;
            TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            // The cast succeeds only for a ConstraintLayout root; any other root throws
            // ClassCastException here, after all twelve child lookups have passed.
            return new ActivitySettingBinding((ConstraintLayout) rootView, ivApply, ivBack, ivExit, ivPhoneNumber, ivUa,
                    ivUp, lcl, rlApply, rlPhoneNumber, rlUa, rlUp, tvPhoneNumber);
        }
        // The resource name, for example "com.galtabex.xy:id/rlUp", makes the failing view identifiable
        // in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        // String.concat joins the fixed prefix and the resource name; once a view is missing there
        // is no return path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
