/*
 * Holds typed references to the four views of the message notice layout and its LinearLayout root.
 * inflate builds the layout and hands the root to bind. bind looks up each child by id in a fixed
 * order and throws on the first one absent, so a binding exists only when every view was found.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed handles to the views of R.layout.activiity_message_notice.
 */
public final class ActiviityMessageNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvNoMessage;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ActiviityMessageNoticeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBack,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView tvNoMessage) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvNoMessage = tvNoMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActiviityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are ignored, as in any
        // inflation without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActiviityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent without attaching, so the layout params fit the parent.
        // attachToParent true then adds the root explicitly, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activiity_message_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActiviityMessageNoticeBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id for the error below.
        int id;
        // id always holds the id of the latest lookup, so after a break it names the view not
        // found.
        missingId: {
            id = R.id.ivBack;
            // Searches rootView's descendants, not rootView itself.
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tvNoMessage;
            TextView tvNoMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvNoMessage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActiviityMessageNoticeBinding((LinearLayout) rootView, ivBack, recyclerView, refreshLayout,
                    tvNoMessage);
        }
        // getResourceName gives the full name, such as com.galtabex.xy:id/tvNoMessage, so the
        // message reads Missing required view with ID: com.galtabex.xy:id/tvNoMessage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
