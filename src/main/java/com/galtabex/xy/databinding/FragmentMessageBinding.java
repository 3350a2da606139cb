/*
 * Wraps an inflated layout with a ConstraintLayout root holding a HomeViewPager, two image icons,
 * and three text views, and exposes them as typed fields. The inflate overloads inflate the layout
 * and hand the root to bind, which requires all six views and throws on the first one it cannot
 * find. The binding stores only these final references.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;
import com.galtabex.xy.widget.HomeViewPager;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own HomeViewPager class, so the layout must use that class for this id or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final HomeViewPager homePager;

  @NonNull
  public final AppCompatImageView ivMember;

  @NonNull
  public final AppCompatImageView ivMessageList;

  @NonNull
  public final TextView tvMegaphone;

  @NonNull
  public final TextView tvUnReadCount;

  @NonNull
  public final TextView tvWhisper;

  /**
   * Stores the six views bind found; it is private, so no binding can be built with missing views.
   */
  private FragmentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeViewPager homePager, @NonNull AppCompatImageView ivMember,
      @NonNull AppCompatImageView ivMessageList, @NonNull TextView tvMegaphone,
      @NonNull TextView tvUnReadCount, @NonNull TextView tvWhisper) {
    this.rootView = rootView;
    this.homePager = homePager;
    this.ivMember = ivMember;
    this.ivMessageList = ivMessageList;
    this.tvMegaphone = tvMegaphone;
    this.tvUnReadCount = tvUnReadCount;
    this.tvWhisper = tvWhisper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, since the root is added to it
   * directly.
   */
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attaching stays under the control of
    // the flag below.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in field order and throws a NullPointerException naming the first missing
   * id.
   */
  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.homePager;
      HomeViewPager homePager = ViewBindings.findChildViewById(rootView, id);
      if (homePager == null) {
        break missingId;
      }

      id = R.id.ivMember;
      AppCompatImageView ivMember = ViewBindings.findChildViewById(rootView, id);
      if (ivMember == null) {
        break missingId;
      }

      id = R.id.ivMessageList;
      AppCompatImageView ivMessageList = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageList == null) {
        break missingId;
      }

      id = R.id.tvMegaphone;
      TextView tvMegaphone = ViewBindings.findChildViewById(rootView, id);
      if (tvMegaphone == null) {
        break missingId;
      }

      id = R.id.tvUnReadCount;
      TextView tvUnReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadCount == null) {
        break missingId;
      }

      id = R.id.tvWhisper;
      TextView tvWhisper = ViewBindings.findChildViewById(rootView, id);
      if (tvWhisper == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws.
      return new FragmentMessageBinding((ConstraintLayout) rootView, homePager, ivMember,
          ivMessageList, tvMegaphone, tvUnReadCount, tvWhisper);
    }
    // For example, if tvUnReadCount is absent, the four earlier lookups pass and the message ends
    // with id/tvUnReadCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
