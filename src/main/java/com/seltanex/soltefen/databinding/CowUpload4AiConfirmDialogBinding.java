/*
 * Binds the cow_upload_4_ai_confirm_dialog layout, whose root is a CardView, to thirteen required
 * views: a cancel image button, a confirm text button, nine SwitchAnimImageView fields numbered 1
 * to 9, a plain View and a TextView. The inflate overloads create the views from the layout
 * resource and delegate to bind, which resolves every field by ID in declaration order. When all
 * thirteen are present it returns a holder whose fields are final; otherwise it throws a
 * NullPointerException carrying the resource name of the first absent ID, and no binding is
 * created.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.SwitchAnimImageView;

public final class CowUpload4AiConfirmDialogBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the inflated root to it; getRoot returns this exact
   * instance.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PressImageView cowUpload4AiConfirmCancelBtn;

  @NonNull
  public final PressTextView cowUpload4AiConfirmConfirmBtn;

  /**
   * The nine numbered image fields have identical types, so code that addresses them by index must
   * map each number to its field explicitly; nothing here groups them into an array.
   */
  @NonNull
  public final SwitchAnimImageView cowUpload4AiConfirmIv1;

  @NonNull
  public final SwitchAnimImageView cowUpload4AiConfirmIv2;

  @NonNull
  public final SwitchAnimImageView cowUpload4AiConfirmIv3;

  @NonNull
  public final SwitchAnimImageView cowUpload4AiConfirmIv4;

  @NonNull
  public final SwitchAnimImageView cowUpload4AiConfirmIv5;

  @NonNull
  public final SwitchAnimImageView cowUpload4AiConfirmIv6;

  @NonNull
  public final SwitchAnimImageView cowUpload4AiConfirmIv7;

  @NonNull
  public final SwitchAnimImageView cowUpload4AiConfirmIv8;

  @NonNull
  public final SwitchAnimImageView cowUpload4AiConfirmIv9;

  /**
   * Declared as plain View, so only View methods are available without a cast by the caller.
   */
  @NonNull
  public final View cowUpload4AiConfirmMask;

  @NonNull
  public final TextView cowUpload4AiConfirmTv;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private CowUpload4AiConfirmDialogBinding(@NonNull CardView rootView,
      @NonNull PressImageView cowUpload4AiConfirmCancelBtn,
      @NonNull PressTextView cowUpload4AiConfirmConfirmBtn,
      @NonNull SwitchAnimImageView cowUpload4AiConfirmIv1,
      @NonNull SwitchAnimImageView cowUpload4AiConfirmIv2,
      @NonNull SwitchAnimImageView cowUpload4AiConfirmIv3,
      @NonNull SwitchAnimImageView cowUpload4AiConfirmIv4,
      @NonNull SwitchAnimImageView cowUpload4AiConfirmIv5,
      @NonNull SwitchAnimImageView cowUpload4AiConfirmIv6,
      @NonNull SwitchAnimImageView cowUpload4AiConfirmIv7,
      @NonNull SwitchAnimImageView cowUpload4AiConfirmIv8,
      @NonNull SwitchAnimImageView cowUpload4AiConfirmIv9, @NonNull View cowUpload4AiConfirmMask,
      @NonNull TextView cowUpload4AiConfirmTv) {
    this.rootView = rootView;
    this.cowUpload4AiConfirmCancelBtn = cowUpload4AiConfirmCancelBtn;
    this.cowUpload4AiConfirmConfirmBtn = cowUpload4AiConfirmConfirmBtn;
    this.cowUpload4AiConfirmIv1 = cowUpload4AiConfirmIv1;
    this.cowUpload4AiConfirmIv2 = cowUpload4AiConfirmIv2;
    this.cowUpload4AiConfirmIv3 = cowUpload4AiConfirmIv3;
    this.cowUpload4AiConfirmIv4 = cowUpload4AiConfirmIv4;
    this.cowUpload4AiConfirmIv5 = cowUpload4AiConfirmIv5;
    this.cowUpload4AiConfirmIv6 = cowUpload4AiConfirmIv6;
    this.cowUpload4AiConfirmIv7 = cowUpload4AiConfirmIv7;
    this.cowUpload4AiConfirmIv8 = cowUpload4AiConfirmIv8;
    this.cowUpload4AiConfirmIv9 = cowUpload4AiConfirmIv9;
    this.cowUpload4AiConfirmMask = cowUpload4AiConfirmMask;
    this.cowUpload4AiConfirmTv = cowUpload4AiConfirmTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CowUpload4AiConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attachment; the returned root is
    // detached and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CowUpload4AiConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the CardView even when it will not
    // be attached; with a null parent those params are not resolved.
    View root = inflater.inflate(R.layout.cow_upload_4_ai_confirm_dialog, parent, false);
    // When true, parent must not be null; the CardView is added as its last child after inflation
    // finishes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CowUpload4AiConfirmDialogBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    missingId: {
      // Checks proceed cancel button, confirm button, Iv1 to Iv9, mask, then text; for example, if
      // Iv4 and the TextView are both absent, the checks stop at Iv4 and that is the ID reported.
      PressImageView cowUpload4AiConfirmCancelBtn = ViewBindings.findChildViewById(rootView, R.id.cow_upload_4_ai_confirm_cancel_btn);
      if (cowUpload4AiConfirmCancelBtn == null) {
        id = R.id.cow_upload_4_ai_confirm_cancel_btn;
        break missingId;
      }

      PressTextView cowUpload4AiConfirmConfirmBtn = ViewBindings.findChildViewById(rootView, R.id.cow_upload_4_ai_confirm_confirm_btn);
      if (cowUpload4AiConfirmConfirmBtn == null) {
        id = R.id.cow_upload_4_ai_confirm_confirm_btn;
        break missingId;
      }

      SwitchAnimImageView cowUpload4AiConfirmIv1 = ViewBindings.findChildViewById(rootView, R.id.cow_upload_4_ai_confirm_iv1);
      if (cowUpload4AiConfirmIv1 == null) {
        id = R.id.cow_upload_4_ai_confirm_iv1;
        break missingId;
      }

      SwitchAnimImageView cowUpload4AiConfirmIv2 = ViewBindings.findChildViewById(rootView, R.id.cow_upload_4_ai_confirm_iv2);
      if (cowUpload4AiConfirmIv2 == null) {
        id = R.id.cow_upload_4_ai_confirm_iv2;
        break missingId;
      }

      SwitchAnimImageView cowUpload4AiConfirmIv3 = ViewBindings.findChildViewById(rootView, R.id.cow_upload_4_ai_confirm_iv3);
      if (cowUpload4AiConfirmIv3 == null) {
        id = R.id.cow_upload_4_ai_confirm_iv3;
        break missingId;
      }

      SwitchAnimImageView cowUpload4AiConfirmIv4 = ViewBindings.findChildViewById(rootView, R.id.cow_upload_4_ai_confirm_iv4);
      if (cowUpload4AiConfirmIv4 == null) {
        id = R.id.cow_upload_4_ai_confirm_iv4;
        break missingId;
      }

      SwitchAnimImageView cowUpload4AiConfirmIv5 = ViewBindings.findChildViewById(rootView, R.id.cow_upload_4_ai_confirm_iv5);
      if (cowUpload4AiConfirmIv5 == null) {
        id = R.id.cow_upload_4_ai_confirm_iv5;
        break missingId;
      }

      SwitchAnimImageView cowUpload4AiConfirmIv6 = ViewBindings.findChildViewById(rootView, R.id.cow_upload_4_ai_confirm_iv6);
      if (cowUpload4AiConfirmIv6 == null) {
        id = R.id.cow_upload_4_ai_confirm_iv6;
        break missingId;
      }

      SwitchAnimImageView cowUpload4AiConfirmIv7 = ViewBindings.findChildViewById(rootView, R.id.cow_upload_4_ai_confirm_iv7);
      if (cowUpload4AiConfirmIv7 == null) {
        id = R.id.cow_upload_4_ai_confirm_iv7;
        break missingId;
      }

      SwitchAnimImageView cowUpload4AiConfirmIv8 = ViewBindings.findChildViewById(rootView, R.id.cow_upload_4_ai_confirm_iv8);
      if (cowUpload4AiConfirmIv8 == null) {
        id = R.id.cow_upload_4_ai_confirm_iv8;
        break missingId;
      }

      SwitchAnimImageView cowUpload4AiConfirmIv9 = ViewBindings.findChildViewById(rootView, R.id.cow_upload_4_ai_confirm_iv9);
      if (cowUpload4AiConfirmIv9 == null) {
        id = R.id.cow_upload_4_ai_confirm_iv9;
        break missingId;
      }

      // Typed as plain View, so any widget class in the layout satisfies this lookup as long as
      // the ID is present.
      View cowUpload4AiConfirmMask = ViewBindings.findChildViewById(rootView, R.id.cow_upload_4_ai_confirm_mask);
      if (cowUpload4AiConfirmMask == null) {
        id = R.id.cow_upload_4_ai_confirm_mask;
        break missingId;
      }

      TextView cowUpload4AiConfirmTv = ViewBindings.findChildViewById(rootView, R.id.cow_upload_4_ai_confirm_tv);
      if (cowUpload4AiConfirmTv == null) {
        id = R.id.cow_upload_4_ai_confirm_tv;
        break missingId;
      }

      // Reached only after all thirteen checks pass; argument order must match the constructor's
      // parameter order, since many share the SwitchAnimImageView type and a swap would still
      // compile.
      return new CowUpload4AiConfirmDialogBinding((CardView) rootView, cowUpload4AiConfirmCancelBtn,
          cowUpload4AiConfirmConfirmBtn, cowUpload4AiConfirmIv1, cowUpload4AiConfirmIv2,
          cowUpload4AiConfirmIv3, cowUpload4AiConfirmIv4, cowUpload4AiConfirmIv5,
          cowUpload4AiConfirmIv6, cowUpload4AiConfirmIv7, cowUpload4AiConfirmIv8,
          cowUpload4AiConfirmIv9, cowUpload4AiConfirmMask, cowUpload4AiConfirmTv);
    }
    // Resolves the numeric ID to its full resource name, so a missing confirm button yields a
    // message ending in id/cow_upload_4_ai_confirm_confirm_btn rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception surfaces at the inflate or bind call itself, not later at first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
