/*
 * Binds an inflated fragment_whisper layout, whose root is a ScrollView, to a holder with two
 * EditText fields, one image view and six TextView fields. inflate builds the tree and passes it
 * to bind. bind finds each child by id in the declared order, then constructs the holder or
 * throws, naming the first id it could not find.
 */
package com.galtabex.xy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtabex.xy.R;

public final class FragmentWhisperBinding implements ViewBinding {
  /**
   * Exposed through getRoot and typed as ScrollView, because bind casts the given view to that
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Callers read and write both EditText fields directly; the holder adds no listeners or checks
   * of its own.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final AppCompatImageView ivSendMessage;

  @NonNull
  public final TextView tvLeaveAMessage;

  @NonNull
  public final TextView tvPrecautions;

  @NonNull
  public final TextView tvPrecautionsC;

  @NonNull
  public final TextView tvRecipientPhoneNumber;

  @NonNull
  public final TextView tvSendPerson;

  @NonNull
  public final TextView tvSendPersonTxt;

  /**
   * Only bind calls this, after every argument has passed its null check. Six parameters are
   * TextViews, so their order must match the call in bind exactly.
   */
  private FragmentWhisperBinding(@NonNull ScrollView rootView, @NonNull EditText etContent,
      @NonNull EditText etInputPhone, @NonNull AppCompatImageView ivSendMessage,
      @NonNull TextView tvLeaveAMessage, @NonNull TextView tvPrecautions,
      @NonNull TextView tvPrecautionsC, @NonNull TextView tvRecipientPhoneNumber,
      @NonNull TextView tvSendPerson, @NonNull TextView tvSendPersonTxt) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etInputPhone = etInputPhone;
    this.ivSendMessage = ivSendMessage;
    this.tvLeaveAMessage = tvLeaveAMessage;
    this.tvPrecautions = tvPrecautions;
    this.tvPrecautionsC = tvPrecautionsC;
    this.tvRecipientPhoneNumber = tvRecipientPhoneNumber;
    this.tvSendPerson = tvSendPerson;
    this.tvSendPersonTxt = tvSendPersonTxt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhisperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhisperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters for the root. Attaching is handled separately,
    // so the returned view is the inflated root.
    View root = inflater.inflate(R.layout.fragment_whisper, parent, false);
    // Passing true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhisperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The success path returns from inside this block; a break skips to the throw with id naming
    // the failed lookup.
    missingId: {
      id = R.id.etContent;
      // If etContent is absent, control breaks here, the message names its id, and none of the
      // later views are checked.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etInputPhone;
      EditText etInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.ivSendMessage;
      AppCompatImageView ivSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMessage == null) {
        break missingId;
      }

      id = R.id.tvLeaveAMessage;
      TextView tvLeaveAMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveAMessage == null) {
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

      id = R.id.tvRecipientPhoneNumber;
      TextView tvRecipientPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvSendPerson;
      TextView tvSendPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPerson == null) {
        break missingId;
      }

      id = R.id.tvSendPersonTxt;
      TextView tvSendPersonTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPersonTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ScrollView, even when every child was
      // found.
      return new FragmentWhisperBinding((ScrollView) rootView, etContent, etInputPhone,
          ivSendMessage, tvLeaveAMessage, tvPrecautions, tvPrecautionsC, tvRecipientPhoneNumber,
          tvSendPerson, tvSendPersonTxt);
    }
    // Converts the failing integer id to its resource name so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
