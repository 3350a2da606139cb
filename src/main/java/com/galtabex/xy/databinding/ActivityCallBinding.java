/*
 * Holds typed references to the call layout's six TextViews and its LinearLayout root. inflate
 * creates the layout and passes its root to bind. bind checks each id in order and stops at the
 * first view not found by throwing, so a returned binding never has a null field.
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

/**
 * Typed handles to the views of R.layout.activity_call.
 */
public final class ActivityCallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCallTime;

    @NonNull
    public final TextView tvHangUp;

    @NonNull
    public final TextView tvMute;

    @NonNull
    public final TextView tvOnSpeakerphone;

    @NonNull
    public final TextView tvPhoneNumber;

    @NonNull
    public final TextView tvSoundRecording;

    /**
     * Private, so bind is the only way to build one, after all six lookups succeed.
     */
    private ActivityCallBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCallTime,
            @NonNull TextView tvHangUp, @NonNull TextView tvMute, @NonNull TextView tvOnSpeakerphone,
            @NonNull TextView tvPhoneNumber, @NonNull TextView tvSoundRecording) {
        this.rootView = rootView;
        this.tvCallTime = tvCallTime;
        this.tvHangUp = tvHangUp;
        this.tvMute = tvMute;
        this.tvOnSpeakerphone = tvOnSpeakerphone;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvSoundRecording = tvSoundRecording;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with no parent, so the root's layout_ attributes from the
        // XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so parent only supplies the layout params. attachToParent
        // true then adds the root itself; it needs a non-null parent or it throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        // Lookups run in the order tvCallTime, tvHangUp, tvMute, tvOnSpeakerphone, tvPhoneNumber,
        // tvSoundRecording. id is reassigned before each, so a break leaves it naming the first
        // view not found.
        missingId: {
            id = R.id.tvCallTime;
            // Only rootView's descendants are searched, so an id on rootView itself does not
            // count.
            TextView tvCallTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCallTime == null) {
                break missingId;
            }

            id = R.id.tvHangUp;
            TextView tvHangUp = ViewBindings.findChildViewById(rootView, id);
            if (tvHangUp == null) {
                break missingId;
            }

            id = R.id.tvMute;
            TextView tvMute = ViewBindings.findChildViewById(rootView, id);
            if (tvMute == null) {
                break missingId;
            }

            id = R.id.tvOnSpeakerphone;
            TextView tvOnSpeakerphone = ViewBindings.findChildViewById(rootView, id);
            if (tvOnSpeakerphone == null) {
                break missingId;
            }

            id = R.id.tvPhoneNumber;
            TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tvSoundRecording;
            TextView tvSoundRecording = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundRecording == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is changed to a type other than
            // LinearLayout.
            return new ActivityCallBinding((LinearLayout) rootView, tvCallTime, tvHangUp, tvMute, tvOnSpeakerphone,
                    tvPhoneNumber, tvSoundRecording);
        }
        // For example, a layout without tvMute gives Missing required view with ID:
        // com.galtabex.xy:id/tvMute.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
