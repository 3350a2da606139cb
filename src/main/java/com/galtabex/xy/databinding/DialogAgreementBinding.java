/*
 * Binds the agreement dialog layout: a Button and two text views under a LinearLayout root. Both
 * inflate overloads route the new tree from R.layout.dialog_agreement into bind. bind resolves
 * btnAgree, tvContent and tvExit in that order before constructing the instance, and throws on the
 * first one that is absent. Fields are therefore non-null for every instance.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

/**
 * Typed handles to the views of R.layout.dialog_agreement.
 */
public final class DialogAgreementBinding implements ViewBinding {
    /**
     * Root of the dialog tree, exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAgree;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvExit;

    private DialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
            @NonNull TextView tvContent, @NonNull TextView tvExit) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.tvContent = tvContent;
        this.tvExit = tvExit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view as the dialog's root so bind can search
        // beneath it.
        View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
        // parent must not be null here, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: if tvContent is missing, btnAgree is found first, and the block then breaks with id
     * equal to R.id.tvContent; tvExit is not searched.
     */
    @NonNull
    public static DialogAgreementBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        missingId: {
            // id is updated before each search so that a break leaves the failing id for the
            // message.
            id = R.id.btnAgree;
            Button btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvExit;
            TextView tvExit = ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            // Constructed only after all three children were found.
            return new DialogAgreementBinding((LinearLayout) rootView, btnAgree, tvContent, tvExit);
        }
        // Resolves the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
