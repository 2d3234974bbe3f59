/*
 * Binds the a_letter_upload layout to fifteen typed child views plus its ConstraintLayout root.
 * inflate creates the tree without attaching it, optionally adds it to a parent, and then calls
 * bind, which resolves every child by ID before the private constructor stores them. Because bind
 * checks each view in a fixed order and throws on the first absent one, an instance always holds
 * non-null references for every field. Several of the views are BLTextView and BLEditText types
 * from the background view library rather than plain widgets.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public final class ALetterUploadBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot and used by bind as the starting point for every
   * child lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSaveDraft;

  @NonNull
  public final BLTextView btnSend;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final BLEditText etEmail;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LinearLayout llSendSuccess;

  @NonNull
  public final SeekBar seekUsage;

  @NonNull
  public final BLTextView tvDate;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLoadingTip;

  @NonNull
  public final TextView tvReceiverAt;

  @NonNull
  public final TextView tvReceiverEmail;

  /**
   * Only bind calls this, after each lookup has succeeded, so none of the stored views can be
   * null.
   */
  private ALetterUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSaveDraft, @NonNull BLTextView btnSend, @NonNull ConstraintLayout clInput,
      @NonNull BLEditText etEmail, @NonNull ImageView ivAnim, @NonNull ImageView ivError,
      @NonNull ImageView ivSuccess, @NonNull LinearLayout llSendSuccess, @NonNull SeekBar seekUsage,
      @NonNull BLTextView tvDate, @NonNull TextView tvHeader, @NonNull TextView tvLoading,
      @NonNull TextView tvLoadingTip, @NonNull TextView tvReceiverAt,
      @NonNull TextView tvReceiverEmail) {
    this.rootView = rootView;
    this.btnSaveDraft = btnSaveDraft;
    this.btnSend = btnSend;
    this.clInput = clInput;
    this.etEmail = etEmail;
    this.ivAnim = ivAnim;
    this.ivError = ivError;
    this.ivSuccess = ivSuccess;
    this.llSendSuccess = llSendSuccess;
    this.seekUsage = seekUsage;
    this.tvDate = tvDate;
    this.tvHeader = tvHeader;
    this.tvLoading = tvLoading;
    this.tvLoadingTip = tvLoadingTip;
    this.tvReceiverAt = tvReceiverAt;
    this.tvReceiverEmail = tvReceiverEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ALetterUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach; the returned root has no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ALetterUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the return value as the layout root rather than the parent; the
    // parent, if given, still supplies layout params for the root.
    View root = inflater.inflate(R.layout.a_letter_upload, parent, false);
    // Attaching here needs a non-null parent; with a null parent and attachToParent true, addView
    // is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ALetterUploadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each one first stores its ID in id, so if both btn_send and
    // tv_date were absent, the break happens at btn_send and the message names that ID.
    missingId: {
      id = R.id.btn_save_draft;
      TextView btnSaveDraft = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveDraft == null) {
        break missingId;
      }

      id = R.id.btn_send;
      // The result type is taken from this local, so a view tagged btn_send that is not a
      // BLTextView throws ClassCastException instead of reaching the null check.
      BLTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cl_input;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.et_email;
      // Same typed lookup as above: the et_email view must be a BLEditText or the assignment fails
      // with ClassCastException.
      BLEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ll_send_success;
      LinearLayout llSendSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llSendSuccess == null) {
        break missingId;
      }

      id = R.id.seek_usage;
      // seek_usage must resolve to a SeekBar; any other view class with this ID fails the cast at
      // this assignment.
      SeekBar seekUsage = ViewBindings.findChildViewById(rootView, id);
      if (seekUsage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      BLTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_tip;
      TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      id = R.id.tv_receiver_at;
      TextView tvReceiverAt = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAt == null) {
        break missingId;
      }

      id = R.id.tv_receiver_email;
      TextView tvReceiverEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverEmail == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; the root cast requires a
      // ConstraintLayout at the top of the layout.
      return new ALetterUploadBinding((ConstraintLayout) rootView, btnSaveDraft, btnSend, clInput,
          etEmail, ivAnim, ivError, ivSuccess, llSendSuccess, seekUsage, tvDate, tvHeader,
          tvLoading, tvLoadingTip, tvReceiverAt, tvReceiverEmail);
    }
    // getResourceName maps the last ID assigned before the break to its resource name, so the
    // exception message identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
