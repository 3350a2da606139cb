/*
 * Wraps an inflated call-screen layout and holds typed references to its required views: a keypad
 * area, ten image views dialN0 to dialN9, a number edit field, icon views, four linear rows, and a
 * RecyclerView inside a SmartRefreshLayout. Both inflate overloads inflate the layout and end in
 * bind, which is the only place an instance is built. bind looks up each view by id under the root
 * in a fixed order and stops at the first one missing. A missing view makes bind throw, so a
 * returned binding has every field set. The binding keeps no state beyond these final view
 * references.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every instance comes from bind through the private constructor, so each public field is non-null
 * and fixed for the life of the binding.
 */
public final class FragmentCallBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the ConstraintLayout type that bind casts the root
   * to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clKeyBoard;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final RelativeLayout dialDel;

  /**
   * The ten dialN fields differ only in the id they are bound from, dialN0 through dialN9, all
   * typed AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView dialN0;

  @NonNull
  public final AppCompatImageView dialN1;

  @NonNull
  public final AppCompatImageView dialN2;

  @NonNull
  public final AppCompatImageView dialN3;

  @NonNull
  public final AppCompatImageView dialN4;

  @NonNull
  public final AppCompatImageView dialN5;

  @NonNull
  public final AppCompatImageView dialN6;

  @NonNull
  public final AppCompatImageView dialN7;

  @NonNull
  public final AppCompatImageView dialN8;

  @NonNull
  public final AppCompatImageView dialN9;

  @NonNull
  public final RelativeLayout dialPaste;

  @NonNull
  public final AppCompatEditText etNumber;

  @NonNull
  public final AppCompatImageView ivCall;

  @NonNull
  public final AppCompatImageView ivCallShow;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivHideKeyboard;

  @NonNull
  public final AppCompatImageView ivIcon1;

  @NonNull
  public final AppCompatImageView ivIconRight;

  @NonNull
  public final AppCompatImageView ivIconTop;

  /**
   * The ll fields are bound from the ids ll_1 to ll_4, so the field names drop the underscore used
   * in the resource ids.
   */
  @NonNull
  public final LinearLayoutCompat ll1;

  @NonNull
  public final LinearLayoutCompat ll2;

  @NonNull
  public final LinearLayoutCompat ll3;

  @NonNull
  public final LinearLayoutCompat ll4;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The declared type must match the view class in the layout; findChildViewById is generic, so a
   * mismatch shows up as a ClassCastException when bind assigns the result, not as a null.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final TextView tvNoCallRecord;

  @NonNull
  public final TextView tvNotice;

  /**
   * Takes the views in the same order as the fields and only assigns them, with no checks; the
   * non-null guarantee comes from bind.
   */
  private FragmentCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clKeyBoard, @NonNull ConstraintLayout clTop,
      @NonNull RelativeLayout dialDel, @NonNull AppCompatImageView dialN0,
      @NonNull AppCompatImageView dialN1, @NonNull AppCompatImageView dialN2,
      @NonNull AppCompatImageView dialN3, @NonNull AppCompatImageView dialN4,
      @NonNull AppCompatImageView dialN5, @NonNull AppCompatImageView dialN6,
      @NonNull AppCompatImageView dialN7, @NonNull AppCompatImageView dialN8,
      @NonNull AppCompatImageView dialN9, @NonNull RelativeLayout dialPaste,
      @NonNull AppCompatEditText etNumber, @NonNull AppCompatImageView ivCall,
      @NonNull AppCompatImageView ivCallShow, @NonNull AppCompatImageView ivDel,
      @NonNull AppCompatImageView ivHideKeyboard, @NonNull AppCompatImageView ivIcon1,
      @NonNull AppCompatImageView ivIconRight, @NonNull AppCompatImageView ivIconTop,
      @NonNull LinearLayoutCompat ll1, @NonNull LinearLayoutCompat ll2,
      @NonNull LinearLayoutCompat ll3, @NonNull LinearLayoutCompat ll4,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlNotice, @NonNull TextView tvNoCallRecord,
      @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.clKeyBoard = clKeyBoard;
    this.clTop = clTop;
    this.dialDel = dialDel;
    this.dialN0 = dialN0;
    this.dialN1 = dialN1;
    this.dialN2 = dialN2;
    this.dialN3 = dialN3;
    this.dialN4 = dialN4;
    this.dialN5 = dialN5;
    this.dialN6 = dialN6;
    this.dialN7 = dialN7;
    this.dialN8 = dialN8;
    this.dialN9 = dialN9;
    this.dialPaste = dialPaste;
    this.etNumber = etNumber;
    this.ivCall = ivCall;
    this.ivCallShow = ivCallShow;
    this.ivDel = ivDel;
    this.ivHideKeyboard = ivHideKeyboard;
    this.ivIcon1 = ivIcon1;
    this.ivIconRight = ivIconRight;
    this.ivIconTop = ivIconTop;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlNotice = rlNotice;
    this.tvNoCallRecord = tvNoCallRecord;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent's type without attaching it yet.
    View root = inflater.inflate(R.layout.fragment_call, parent, false);
    // The root is attached here instead of by the inflater, so the returned binding's root is the
    // inflated layout itself and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view whose descendants carry these ids. A view that is missing
   * causes a NullPointerException naming its id, and a root that is not a ConstraintLayout causes
   * a ClassCastException.
   */
  @NonNull
  public static FragmentCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing; only the
      // first missing one in this order is named.
      id = R.id.clKeyBoard;
      ConstraintLayout clKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (clKeyBoard == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.dialDel;
      RelativeLayout dialDel = ViewBindings.findChildViewById(rootView, id);
      if (dialDel == null) {
        break missingId;
      }

      id = R.id.dialN0;
      AppCompatImageView dialN0 = ViewBindings.findChildViewById(rootView, id);
      if (dialN0 == null) {
        break missingId;
      }

      id = R.id.dialN1;
      AppCompatImageView dialN1 = ViewBindings.findChildViewById(rootView, id);
      if (dialN1 == null) {
        break missingId;
      }

      id = R.id.dialN2;
      AppCompatImageView dialN2 = ViewBindings.findChildViewById(rootView, id);
      if (dialN2 == null) {
        break missingId;
      }

      id = R.id.dialN3;
      AppCompatImageView dialN3 = ViewBindings.findChildViewById(rootView, id);
      if (dialN3 == null) {
        break missingId;
      }

      id = R.id.dialN4;
      AppCompatImageView dialN4 = ViewBindings.findChildViewById(rootView, id);
      if (dialN4 == null) {
        break missingId;
      }

      id = R.id.dialN5;
      AppCompatImageView dialN5 = ViewBindings.findChildViewById(rootView, id);
      if (dialN5 == null) {
        break missingId;
      }

      id = R.id.dialN6;
      AppCompatImageView dialN6 = ViewBindings.findChildViewById(rootView, id);
      if (dialN6 == null) {
        break missingId;
      }

      id = R.id.dialN7;
      AppCompatImageView dialN7 = ViewBindings.findChildViewById(rootView, id);
      if (dialN7 == null) {
        break missingId;
      }

      id = R.id.dialN8;
      AppCompatImageView dialN8 = ViewBindings.findChildViewById(rootView, id);
      if (dialN8 == null) {
        break missingId;
      }

      id = R.id.dialN9;
      AppCompatImageView dialN9 = ViewBindings.findChildViewById(rootView, id);
      if (dialN9 == null) {
        break missingId;
      }

      id = R.id.dialPaste;
      RelativeLayout dialPaste = ViewBindings.findChildViewById(rootView, id);
      if (dialPaste == null) {
        break missingId;
      }

      id = R.id.etNumber;
      AppCompatEditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.ivCall;
      AppCompatImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivCallShow;
      AppCompatImageView ivCallShow = ViewBindings.findChildViewById(rootView, id);
      if (ivCallShow == null) {
        break missingId;
      }

      id = R.id.ivDel;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivHideKeyboard;
      AppCompatImageView ivHideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivHideKeyboard == null) {
        break missingId;
      }

      id = R.id.ivIcon1;
      AppCompatImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.ivIconRight;
      AppCompatImageView ivIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIconRight == null) {
        break missingId;
      }

      id = R.id.ivIconTop;
      AppCompatImageView ivIconTop = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTop == null) {
        break missingId;
      }

      // The resource id is ll_1, while the local variable and field are named ll1.
      id = R.id.ll_1;
      LinearLayoutCompat ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayoutCompat ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayoutCompat ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_4;
      LinearLayoutCompat ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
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

      id = R.id.rlNotice;
      RelativeLayout rlNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.tvNoCallRecord;
      TextView tvNoCallRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCallRecord == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // Reached only after all thirty-one lookups succeed. The cast requires the layout's
      // top-level view to be a ConstraintLayout.
      return new FragmentCallBinding((ConstraintLayout) rootView, clKeyBoard, clTop, dialDel,
          dialN0, dialN1, dialN2, dialN3, dialN4, dialN5, dialN6, dialN7, dialN8, dialN9,
          dialPaste, etNumber, ivCall, ivCallShow, ivDel, ivHideKeyboard, ivIcon1, ivIconRight,
          ivIconTop, ll1, ll2, ll3, ll4, recyclerView, refreshLayout, rlNotice, tvNoCallRecord,
          tvNotice);
    }
    // id still holds the value set just before the failed lookup. For example, if dialN3 is
    // absent, the first four dial lookups and those before them pass, the dialN3 lookup returns
    // null, and the message ends with the resource name id/dialN3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
