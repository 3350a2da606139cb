/*
 * Binds one inflated item_call_list layout to a holder with its root ConstraintLayout and eight
 * typed child views: a FrameLayout, an image view, a ProgressBar, a RecyclerView and four
 * TextViews. inflate passes the new tree to bind. bind looks up each id in a fixed order and
 * either builds the holder or throws, naming the first missing id.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

public final class ItemCallListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * The holder only stores this RecyclerView and sets no adapter or layout manager on it; the code
   * using the binding must supply those.
   */
  @NonNull
  public final RecyclerView textContent;

  @NonNull
  public final TextView tvCallTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvTransformText;

  /**
   * Reachable only through bind, so every argument is a view that bind found and checked for null.
   * The four trailing TextViews must stay in the same order as in the call from bind.
   */
  private ItemCallListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flPlay,
      @NonNull AppCompatImageView ivPlay, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView textContent, @NonNull TextView tvCallTime, @NonNull TextView tvDate,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvTransformText) {
    this.rootView = rootView;
    this.flPlay = flPlay;
    this.ivPlay = ivPlay;
    this.pbLoading = pbLoading;
    this.textContent = textContent;
    this.tvCallTime = tvCallTime;
    this.tvDate = tvDate;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvTransformText = tvTransformText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent gives the root its layout parameters without attaching it. Attaching only
    // happens below when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_call_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each break leaves this block with id set to the view that was not found; falling out of the
    // block is impossible without a break, because the success path returns.
    missingId: {
      id = R.id.flPlay;
      FrameLayout flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      // The view found for this id is assigned as a ProgressBar, so a layout that gives the id to
      // another view type fails with ClassCastException instead of the null-check exception.
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.textContent;
      RecyclerView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.tvCallTime;
      TextView tvCallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTime == null) {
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

      id = R.id.tvTransformText;
      TextView tvTransformText = ViewBindings.findChildViewById(rootView, id);
      if (tvTransformText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the given tree's root is not a
      // ConstraintLayout.
      return new ItemCallListBinding((ConstraintLayout) rootView, flPlay, ivPlay, pbLoading,
          textContent, tvCallTime, tvDate, tvPhoneNumber, tvTransformText);
    }
    // Builds the message from the resource name of the first id that was not found, for example
    // flPlay if the FrameLayout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
