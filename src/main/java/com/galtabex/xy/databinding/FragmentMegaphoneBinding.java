/*
 * Wraps an inflated form-style layout whose root is a ScrollView and holds typed references to its
 * edit fields, icons, platform row, and text labels. The inflate overloads inflate the layout and
 * pass the root to bind, which looks up each required view by id in order. bind throws on the
 * first missing view, so any binding it returns has all fourteen references set. Only final view
 * references are kept.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

/**
 * Instances exist only through bind, so all thirteen public fields are non-null and never change
 * after construction.
 */
public final class FragmentMegaphoneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The four EditText fields use the platform EditText type, not an AppCompat variant, and must
   * match the layout's view classes at runtime.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final EditText etInputPseudonym;

  @NonNull
  public final EditText etPlatformId;

  @NonNull
  public final AppCompatImageView ivIconPlatform;

  @NonNull
  public final AppCompatImageView ivIconRight;

  @NonNull
  public final AppCompatImageView ivSendMessage;

  @NonNull
  public final LinearLayoutCompat llcInfo;

  @NonNull
  public final RelativeLayout rlPlatform;

  @NonNull
  public final TextView tvLeaveAMessage;

  @NonNull
  public final TextView tvPlatformName;

  @NonNull
  public final TextView tvPrecautions;

  @NonNull
  public final TextView tvPrecautionsC;

  /**
   * Only assigns the views in field order; bind is its sole caller and supplies already checked
   * references.
   */
  private FragmentMegaphoneBinding(@NonNull ScrollView rootView, @NonNull EditText etContent,
      @NonNull EditText etInputPhone, @NonNull EditText etInputPseudonym,
      @NonNull EditText etPlatformId, @NonNull AppCompatImageView ivIconPlatform,
      @NonNull AppCompatImageView ivIconRight, @NonNull AppCompatImageView ivSendMessage,
      @NonNull LinearLayoutCompat llcInfo, @NonNull RelativeLayout rlPlatform,
      @NonNull TextView tvLeaveAMessage, @NonNull TextView tvPlatformName,
      @NonNull TextView tvPrecautions, @NonNull TextView tvPrecautionsC) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etInputPhone = etInputPhone;
    this.etInputPseudonym = etInputPseudonym;
    this.etPlatformId = etPlatformId;
    this.ivIconPlatform = ivIconPlatform;
    this.ivIconRight = ivIconRight;
    this.ivSendMessage = ivSendMessage;
    this.llcInfo = llcInfo;
    this.rlPlatform = rlPlatform;
    this.tvLeaveAMessage = tvLeaveAMessage;
    this.tvPlatformName = tvPlatformName;
    this.tvPrecautions = tvPrecautions;
    this.tvPrecautionsC = tvPrecautionsC;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout params are applied and nothing is attached.
   */
  @NonNull
  public static FragmentMegaphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true with a null parent fails when addView is called on it.
   */
  @NonNull
  public static FragmentMegaphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's layout params here; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.fragment_megaphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree containing these ids under the root; missing ids throw a
   * NullPointerException, and a non-ScrollView root throws ClassCastException at the cast.
   */
  @NonNull
  public static FragmentMegaphoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in field order, so when several views are absent the earliest one in this
      // sequence is the one reported.
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etInputPhone;
      EditText etInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.etInputPseudonym;
      EditText etInputPseudonym = ViewBindings.findChildViewById(rootView, id);
      if (etInputPseudonym == null) {
        break missingId;
      }

      id = R.id.etPlatformId;
      EditText etPlatformId = ViewBindings.findChildViewById(rootView, id);
      if (etPlatformId == null) {
        break missingId;
      }

      id = R.id.ivIconPlatform;
      AppCompatImageView ivIconPlatform = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPlatform == null) {
        break missingId;
      }

      id = R.id.ivIconRight;
      AppCompatImageView ivIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRight == null) {
        break missingId;
      }

      id = R.id.ivSendMessage;
      AppCompatImageView ivSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMessage == null) {
        break missingId;
      }

      id = R.id.llcInfo;
      LinearLayoutCompat llcInfo = ViewBindings.findChildViewById(rootView, id);
      if (llcInfo == null) {
        break missingId;
      }

      id = R.id.rlPlatform;
      RelativeLayout rlPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rlPlatform == null) {
        break missingId;
      }

      id = R.id.tvLeaveAMessage;
      TextView tvLeaveAMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveAMessage == null) {
        break missingId;
      }

      id = R.id.tvPlatformName;
      TextView tvPlatformName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformName == null) {
        break missingId;
      }

      id = R.id.tvPrecautions;
      TextView tvPrecautions = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecautions == null) {
        break missingId;
      }

      id = R.id.tvPrecautionsC;
      TextView tvPrecautionsC = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecautionsC == null) {
        break missingId;
      }

      // The cast holds only if the layout's top-level element is a ScrollView.
      return new FragmentMegaphoneBinding((ScrollView) rootView, etContent, etInputPhone,
          etInputPseudonym, etPlatformId, ivIconPlatform, ivIconRight, ivSendMessage, llcInfo,
          rlPlatform, tvLeaveAMessage, tvPlatformName, tvPrecautions, tvPrecautionsC);
    }
    // For example, if llcInfo is absent, the seven lookups before it succeed and the exception
    // message ends with id/llcInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
