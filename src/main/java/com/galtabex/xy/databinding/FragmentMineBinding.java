/*
 * Wraps an inflated fragment_mine layout in one object that holds its root ConstraintLayout and a
 * typed field for each of 32 required child views, so callers reach views through fields instead
 * of repeated id lookups. Both inflate overloads end in bind, which looks up each id once in a
 * fixed order. It then either builds the holder through the private constructor or throws, naming
 * the first id it could not find. Instances share no state; each call gives a new holder over the
 * view tree it was handed.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

/**
 * Every field is final and is set only from the views bind found, so a binding keeps pointing at
 * the same view objects for its whole life.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the View it was given, so it is the very object
   * the caller passed in or that inflate produced.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three ConstraintLayout fields are containers found by id below the root; none of them is
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout clBlackBlock;

  @NonNull
  public final ConstraintLayout clBlueBlock;

  @NonNull
  public final ConstraintLayout clGreenBlock;

  /**
   * Image view fields begin here. Like every public field in this class, each is non-null once
   * bind returns, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final AppCompatImageView ivB;

  @NonNull
  public final AppCompatImageView ivBL;

  @NonNull
  public final AppCompatImageView ivCallRecord;

  @NonNull
  public final AppCompatImageView ivFriend;

  @NonNull
  public final AppCompatImageView ivG;

  @NonNull
  public final AppCompatImageView ivHard;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivIconMessage;

  @NonNull
  public final AppCompatImageView ivIconPhone;

  @NonNull
  public final AppCompatImageView ivIconVoice;

  @NonNull
  public final AppCompatImageView ivMessageKt;

  @NonNull
  public final AppCompatImageView ivMessageNotice;

  @NonNull
  public final AppCompatImageView ivPhoneKt;

  @NonNull
  public final AppCompatImageView ivService;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivTextLocalNumber;

  @NonNull
  public final AppCompatImageView ivVoiceKt;

  /**
   * The lookup result is assigned to this declared type, so the view with this id in the layout
   * must be a LinearLayoutCompat or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llcSetting;

  /**
   * The six RelativeLayout fields follow, in the same order as their lookups in bind and the
   * constructor's parameters.
   */
  @NonNull
  public final RelativeLayout rlCallRecord;

  @NonNull
  public final RelativeLayout rlFriend;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final RelativeLayout rlMessageNotice;

  @NonNull
  public final RelativeLayout rlService;

  @NonNull
  public final RelativeLayout rlSetting;

  /**
   * The holder only exposes these TextViews and never sets their text, so their contents come from
   * the layout or from the code using the binding.
   */
  @NonNull
  public final TextView tvBeiAnHao;

  @NonNull
  public final TextView tvCallVipDate;

  @NonNull
  public final TextView tvMegaphoneVipDate;

  @NonNull
  public final TextView tvMessageVipDate;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null. Many parameters share a type, so swapping two in the call from bind would
   * still compile but wire the wrong views; keep both lists in step.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBlackBlock, @NonNull ConstraintLayout clBlueBlock,
      @NonNull ConstraintLayout clGreenBlock, @NonNull AppCompatImageView ivB,
      @NonNull AppCompatImageView ivBL, @NonNull AppCompatImageView ivCallRecord,
      @NonNull AppCompatImageView ivFriend, @NonNull AppCompatImageView ivG,
      @NonNull AppCompatImageView ivHard, @NonNull AppCompatImageView ivHelp,
      @NonNull AppCompatImageView ivIconMessage, @NonNull AppCompatImageView ivIconPhone,
      @NonNull AppCompatImageView ivIconVoice, @NonNull AppCompatImageView ivMessageKt,
      @NonNull AppCompatImageView ivMessageNotice, @NonNull AppCompatImageView ivPhoneKt,
      @NonNull AppCompatImageView ivService, @NonNull AppCompatImageView ivSetting,
      @NonNull AppCompatImageView ivTextLocalNumber, @NonNull AppCompatImageView ivVoiceKt,
      @NonNull LinearLayoutCompat llcSetting, @NonNull RelativeLayout rlCallRecord,
      @NonNull RelativeLayout rlFriend, @NonNull RelativeLayout rlHelp,
      @NonNull RelativeLayout rlMessageNotice, @NonNull RelativeLayout rlService,
      @NonNull RelativeLayout rlSetting, @NonNull TextView tvBeiAnHao,
      @NonNull TextView tvCallVipDate, @NonNull TextView tvMegaphoneVipDate,
      @NonNull TextView tvMessageVipDate, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.clBlackBlock = clBlackBlock;
    this.clBlueBlock = clBlueBlock;
    this.clGreenBlock = clGreenBlock;
    this.ivB = ivB;
    this.ivBL = ivBL;
    this.ivCallRecord = ivCallRecord;
    this.ivFriend = ivFriend;
    this.ivG = ivG;
    this.ivHard = ivHard;
    this.ivHelp = ivHelp;
    this.ivIconMessage = ivIconMessage;
    this.ivIconPhone = ivIconPhone;
    this.ivIconVoice = ivIconVoice;
    this.ivMessageKt = ivMessageKt;
    this.ivMessageNotice = ivMessageNotice;
    this.ivPhoneKt = ivPhoneKt;
    this.ivService = ivService;
    this.ivSetting = ivSetting;
    this.ivTextLocalNumber = ivTextLocalNumber;
    this.ivVoiceKt = ivVoiceKt;
    this.llcSetting = llcSetting;
    this.rlCallRecord = rlCallRecord;
    this.rlFriend = rlFriend;
    this.rlHelp = rlHelp;
    this.rlMessageNotice = rlMessageNotice;
    this.rlService = rlService;
    this.rlSetting = rlSetting;
    this.tvBeiAnHao = tvBeiAnHao;
    this.tvCallVipDate = tvCallVipDate;
    this.tvMegaphoneVipDate = tvMegaphoneVipDate;
    this.tvMessageVipDate = tvMessageVipDate;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  /**
   * Meets the ViewBinding contract, with the return type narrowed to ConstraintLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-supplied layout parameters and is
    // returned detached, for the caller to add or hand to its host.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; when it is true, addView is called on
   * parent directly.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout parameters for the root.
    // Attaching is done just below, so the returned root is always the inflated view and never
    // parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the inflated view has already been
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but the given view must be a ConstraintLayout, and each id below must
   * resolve to a descendant of the declared type; otherwise the final cast or an assignment
   * throws.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The success path returns from inside this labeled block. Any break jumps past it to the
    // exception, with id still holding the lookup that failed.
    missingId: {
      id = R.id.clBlackBlock;
      // findChildViewById searches below rootView, not rootView itself, and gives null when the id
      // is absent. For example, a tree without clBlackBlock breaks out here and no later id is
      // checked.
      ConstraintLayout clBlackBlock = ViewBindings.findChildViewById(rootView, id);
      if (clBlackBlock == null) {
        break missingId;
      }

      id = R.id.clBlueBlock;
      ConstraintLayout clBlueBlock = ViewBindings.findChildViewById(rootView, id);
      if (clBlueBlock == null) {
        break missingId;
      }

      id = R.id.clGreenBlock;
      ConstraintLayout clGreenBlock = ViewBindings.findChildViewById(rootView, id);
      if (clGreenBlock == null) {
        break missingId;
      }

      id = R.id.ivB;
      AppCompatImageView ivB = ViewBindings.findChildViewById(rootView, id);
      if (ivB == null) {
        break missingId;
      }

      id = R.id.ivBL;
      AppCompatImageView ivBL = ViewBindings.findChildViewById(rootView, id);
      if (ivBL == null) {
        break missingId;
      }

      id = R.id.ivCallRecord;
      AppCompatImageView ivCallRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivCallRecord == null) {
        break missingId;
      }

      id = R.id.ivFriend;
      AppCompatImageView ivFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.ivG;
      AppCompatImageView ivG = ViewBindings.findChildViewById(rootView, id);
      if (ivG == null) {
        break missingId;
      }

      id = R.id.ivHard;
      AppCompatImageView ivHard = ViewBindings.findChildViewById(rootView, id);
      if (ivHard == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivIconMessage;
      AppCompatImageView ivIconMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMessage == null) {
        break missingId;
      }

      id = R.id.ivIconPhone;
      AppCompatImageView ivIconPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPhone == null) {
        break missingId;
      }

      id = R.id.ivIconVoice;
      AppCompatImageView ivIconVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVoice == null) {
        break missingId;
      }

      id = R.id.ivMessageKt;
      AppCompatImageView ivMessageKt = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageKt == null) {
        break missingId;
      }

      id = R.id.ivMessageNotice;
      AppCompatImageView ivMessageNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageNotice == null) {
        break missingId;
      }

      id = R.id.ivPhoneKt;
      AppCompatImageView ivPhoneKt = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneKt == null) {
        break missingId;
      }

      id = R.id.ivService;
      AppCompatImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivTextLocalNumber;
      AppCompatImageView ivTextLocalNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivTextLocalNumber == null) {
        break missingId;
      }

      id = R.id.ivVoiceKt;
      AppCompatImageView ivVoiceKt = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceKt == null) {
        break missingId;
      }

      // Lookup order only affects the report: if both llcSetting and rlHelp were missing, the
      // exception would name llcSetting, since it is checked first.
      id = R.id.llcSetting;
      LinearLayoutCompat llcSetting = ViewBindings.findChildViewById(rootView, id);
      if (llcSetting == null) {
        break missingId;
      }

      id = R.id.rlCallRecord;
      RelativeLayout rlCallRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlCallRecord == null) {
        break missingId;
      }

      id = R.id.rlFriend;
      RelativeLayout rlFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlFriend == null) {
        break missingId;
      }

      id = R.id.rlHelp;
      RelativeLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rlMessageNotice;
      RelativeLayout rlMessageNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageNotice == null) {
        break missingId;
      }

      id = R.id.rlService;
      RelativeLayout rlService = ViewBindings.findChildViewById(rootView, id);
      if (rlService == null) {
        break missingId;
      }

      id = R.id.rlSetting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.tvBeiAnHao;
      TextView tvBeiAnHao = ViewBindings.findChildViewById(rootView, id);
      if (tvBeiAnHao == null) {
        break missingId;
      }

      id = R.id.tvCallVipDate;
      TextView tvCallVipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCallVipDate == null) {
        break missingId;
      }

      id = R.id.tvMegaphoneVipDate;
      TextView tvMegaphoneVipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMegaphoneVipDate == null) {
        break missingId;
      }

      id = R.id.tvMessageVipDate;
      TextView tvMessageVipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageVipDate == null) {
        break missingId;
      }

      // This is the last required lookup; passing it means every child view was found.
      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The child lookups cannot fail this cast, but it throws ClassCastException when the root of
      // the given tree is not a ConstraintLayout.
      return new FragmentMineBinding((ConstraintLayout) rootView, clBlackBlock, clBlueBlock,
          clGreenBlock, ivB, ivBL, ivCallRecord, ivFriend, ivG, ivHard, ivHelp, ivIconMessage,
          ivIconPhone, ivIconVoice, ivMessageKt, ivMessageNotice, ivPhoneKt, ivService, ivSetting,
          ivTextLocalNumber, ivVoiceKt, llcSetting, rlCallRecord, rlFriend, rlHelp, rlMessageNotice,
          rlService, rlSetting, tvBeiAnHao, tvCallVipDate, tvMegaphoneVipDate, tvMessageVipDate,
          tvPhoneNumber);
    }
    // Reached only through a break. getResourceName turns the stored integer id into its full
    // package:type/entry name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so code that wants to
    // handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
