/*
 * Binds the call-info dialog layout: eleven children under a LinearLayout root. They are an image
 * view, a LinearLayoutCompat, two ProgressBars, a RecyclerView and six text views. inflate creates
 * the tree from R.layout.dialog_call_info and passes it to bind, which can also be used on an
 * existing tree. bind searches for the eleven children in declaration order, stops at the first
 * absent one with a NullPointerException naming it, and otherwise builds the instance through the
 * private constructor. Every public field is therefore set to a non-null view.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

/**
 * Typed handles to the views of R.layout.dialog_call_info.
 */
public final class DialogCallInfoBinding implements ViewBinding {
    /**
     * Root of the dialog, returned by getRoot and cast from bind's argument.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivPlay;

    @NonNull
    public final LinearLayoutCompat llcBottom;

    /**
     * Named loading, separate from playProgress; both are plain ProgressBar instances taken from
     * the layout.
     */
    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final ProgressBar playProgress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvCopyText;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvPhoneNumber;

    @NonNull
    public final TextView tvPlayTime;

    @NonNull
    public final TextView tvPlayTotalTime;

    @NonNull
    public final TextView tvVoiceToText;

    /**
     * Private; bind calls it only once all eleven views are in hand.
     */
    private DialogCallInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivPlay,
            @NonNull LinearLayoutCompat llcBottom, @NonNull ProgressBar loading, @NonNull ProgressBar playProgress,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvCopyText, @NonNull TextView tvDate,
            @NonNull TextView tvPhoneNumber, @NonNull TextView tvPlayTime, @NonNull TextView tvPlayTotalTime,
            @NonNull TextView tvVoiceToText) {
        this.rootView = rootView;
        this.ivPlay = ivPlay;
        this.llcBottom = llcBottom;
        this.loading = loading;
        this.playProgress = playProgress;
        this.recyclerView = recyclerView;
        this.tvCopyText = tvCopyText;
        this.tvDate = tvDate;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvPlayTime = tvPlayTime;
        this.tvPlayTotalTime = tvPlayTotalTime;
        this.tvVoiceToText = tvVoiceToText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCallInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCallInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching keeps root as the dialog's own top view. parent, if given,
        // only shapes its layout params.
        View root = inflater.inflate(R.layout.dialog_call_info, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches ivPlay, llcBottom, loading, playProgress, recyclerView, tvCopyText, tvDate,
     * tvPhoneNumber, tvPlayTime, tvPlayTotalTime, tvVoiceToText in that order. Example: if
     * playProgress and tvDate are both absent, three lookups succeed, and the fourth breaks with
     * id equal to R.id.playProgress. tvDate is never reached or reported.
     */
    @NonNull
    public static DialogCallInfoBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        missingId: {
            // Assigning id before the search lets the failure path report exactly this view.
            id = R.id.ivPlay;
            AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.llcBottom;
            LinearLayoutCompat llcBottom = ViewBindings.findChildViewById(rootView, id);
            if (llcBottom == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.playProgress;
            ProgressBar playProgress = ViewBindings.findChildViewById(rootView, id);
            if (playProgress == null) {
                break missingId;
            }

            // recyclerView here is the androidx RecyclerView, so the layout must declare that type
            // under this id for the assignment to hold.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvCopyText;
            TextView tvCopyText = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyText == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvPhoneNumber;
            TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tvPlayTime;
            TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayTime == null) {
                break missingId;
            }

            id = R.id.tvPlayTotalTime;
            TextView tvPlayTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayTotalTime == null) {
                break missingId;
            }

            id = R.id.tvVoiceToText;
            TextView tvVoiceToText = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceToText == null) {
                break missingId;
            }

            // Reached only after all eleven lookups returned a view.
            return new DialogCallInfoBinding((LinearLayout) rootView, ivPlay, llcBottom, loading, playProgress,
                    recyclerView, tvCopyText, tvDate, tvPhoneNumber, tvPlayTime, tvPlayTotalTime, tvVoiceToText);
        }
        // getResourceName yields the readable name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view stops binding here, so callers never see a partly filled instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
