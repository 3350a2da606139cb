/*
 * Binds the activity_sms_code_login layout to an object holding its ConstraintLayout root and
 * eleven required child views as final fields. Callers either inflate the layout, optionally
 * attaching it to a parent, or pass an existing root to bind. bind fetches the children by id one
 * after another and throws a NullPointerException naming the first absent id. When every child is
 * found, it builds the instance in a single constructor call.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

public final class ActivitySmsCodeLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnGetCode;

    /**
     * Shares the ConstraintLayout type with the root, but bind looks it up among the views below
     * the root, so the root itself never fills this field.
     */
    @NonNull
    public final ConstraintLayout clPhone;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivIconLogo;

    @NonNull
    public final LinearLayoutCompat llcAgreement;

    @NonNull
    public final CheckBox rBtnAg;

    @NonNull
    public final TextView tvAg;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvHint;

    /**
     * Typed as plain View, so a view of any class under R.id.vLine passes the cast in bind.
     */
    @NonNull
    public final View vLine;

    /**
     * Assigns each argument to its field unchanged; bind is the only caller and has already
     * rejected nulls.
     */
    private ActivitySmsCodeLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGetCode,
            @NonNull ConstraintLayout clPhone, @NonNull EditText etPhone, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivIconLogo, @NonNull LinearLayoutCompat llcAgreement, @NonNull CheckBox rBtnAg,
            @NonNull TextView tvAg, @NonNull TextView tvCode, @NonNull TextView tvHint, @NonNull View vLine) {
        this.rootView = rootView;
        this.btnGetCode = btnGetCode;
        this.clPhone = clPhone;
        this.etPhone = etPhone;
        this.ivBack = ivBack;
        this.ivIconLogo = ivIconLogo;
        this.llcAgreement = llcAgreement;
        this.rBtnAg = rBtnAg;
        this.tvAg = tvAg;
        this.tvCode = tvCode;
        this.tvHint = tvHint;
        this.vLine = vLine;
    }

    /**
     * Returns the ConstraintLayout root, narrowing the View type declared by ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for a detached inflate with no parent.
     */
    @NonNull
    public static ActivitySmsCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySmsCodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root bind expects; attaching
        // happens through addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_sms_code_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySmsCodeLoginBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.btnGetCode;
            Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
            if (btnGetCode == null) {
                break missingId;
            }

            id = R.id.clPhone;
            ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
            if (clPhone == null) {
                break missingId;
            }

            id = R.id.etPhone;
            // An etPhone id on a view that is not an EditText fails the assignment cast with
            // ClassCastException instead of reaching the error below.
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivIconLogo;
            AppCompatImageView ivIconLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivIconLogo == null) {
                break missingId;
            }

            id = R.id.llcAgreement;
            LinearLayoutCompat llcAgreement = ViewBindings.findChildViewById(rootView, id);
            if (llcAgreement == null) {
                break missingId;
            }

            id = R.id.rBtnAg;
            CheckBox rBtnAg = ViewBindings.findChildViewById(rootView, id);
            if (rBtnAg == null) {
                break missingId;
            }

            id = R.id.tvAg;
            TextView tvAg = ViewBindings.findChildViewById(rootView, id);
            if (tvAg == null) {
                break missingId;
            }

            // Example: if the first eight views are found and tvCode is missing, the break leaves
            // id equal to R.id.tvCode, tvHint and vLine are not searched, and the message ends in
            // the resource name of tvCode.
            id = R.id.tvCode;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tvHint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Reached only after all eleven lookups returned views; the cast rejects a root that
            // is not a ConstraintLayout.
            return new ActivitySmsCodeLoginBinding((ConstraintLayout) rootView, btnGetCode, clPhone, etPhone, ivBack,
                    ivIconLogo, llcAgreement, rBtnAg, tvAg, tvCode, tvHint, vLine);
        }
        // Produces a name such as "com.galtabex.xy:id/etPhone" so the message shows which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing-view case ends in this throw, so bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
