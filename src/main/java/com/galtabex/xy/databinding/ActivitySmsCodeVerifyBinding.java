/*
 * Exposes the ConstraintLayout root of activity_sms_code_verify and five required children as
 * final fields, including a PasswordInputView from the app's widget package. inflate creates the
 * tree and passes its root to bind. bind resolves the children by id and stops with an exception
 * at the first one it cannot find. Otherwise it constructs the binding.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;
import com.galtabex.xy.widget.PasswordInputView;

public final class ActivitySmsCodeVerifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSend;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * Declared as PasswordInputView, so bind succeeds only if the view under this id is that class
     * or a subclass.
     */
    @NonNull
    public final PasswordInputView passwordInputView;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvPhone;

    private ActivitySmsCodeVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend,
            @NonNull AppCompatImageView ivBack, @NonNull PasswordInputView passwordInputView, @NonNull TextView tv,
            @NonNull TextView tvPhone) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.ivBack = ivBack;
        this.passwordInputView = passwordInputView;
        this.tv = tv;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySmsCodeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySmsCodeVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself; addView then attaches
        // it only when asked, and needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.activity_sms_code_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySmsCodeVerifyBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        // Order matters only for the report: if btnSend and tvPhone are both absent, the error
        // names btnSend because its lookup runs first.
        missingId: {
            id = R.id.btnSend;
            Button btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // A view of another class under this id makes the assignment throw ClassCastException,
            // which bypasses the missing-view message.
            id = R.id.passwordInputView;
            PasswordInputView passwordInputView = ViewBindings.findChildViewById(rootView, id);
            if (passwordInputView == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            // Only reached when btnSend, ivBack, passwordInputView, tv and tvPhone were all found;
            // the root cast throws ClassCastException for a root that is not a ConstraintLayout.
            return new ActivitySmsCodeVerifyBinding((ConstraintLayout) rootView, btnSend, ivBack, passwordInputView, tv,
                    tvPhone);
        }
        // The message carries a name such as "com.galtabex.xy:id/tvPhone".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
