/*
 * Binds the cow_upload_2_invite_dialog layout, a ConstraintLayout root with five required
 * children: two PressTextView buttons, two TextViews and a RoundImageView. Either inflate overload
 * produces the view tree and routes it through bind, so both entry points share the same lookup
 * and failure path. bind checks the children in the order the fields are declared and reports only
 * the first one not found.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class CowUpload2InviteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of two PressTextView fields; both share one type, so they are told apart only by their
   * IDs btn1 and btn2.
   */
  @NonNull
  public final PressTextView cowUpload2InviteDialogBtn1;

  @NonNull
  public final PressTextView cowUpload2InviteDialogBtn2;

  @NonNull
  public final TextView cowUpload2InviteDialogCtv;

  @NonNull
  public final RoundImageView cowUpload2InviteDialogIv;

  @NonNull
  public final TextView cowUpload2InviteDialogTv;

  private CowUpload2InviteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressTextView cowUpload2InviteDialogBtn1,
      @NonNull PressTextView cowUpload2InviteDialogBtn2, @NonNull TextView cowUpload2InviteDialogCtv,
      @NonNull RoundImageView cowUpload2InviteDialogIv, @NonNull TextView cowUpload2InviteDialogTv) {
    this.rootView = rootView;
    this.cowUpload2InviteDialogBtn1 = cowUpload2InviteDialogBtn1;
    this.cowUpload2InviteDialogBtn2 = cowUpload2InviteDialogBtn2;
    this.cowUpload2InviteDialogCtv = cowUpload2InviteDialogCtv;
    this.cowUpload2InviteDialogIv = cowUpload2InviteDialogIv;
    this.cowUpload2InviteDialogTv = cowUpload2InviteDialogTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CowUpload2InviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout params and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CowUpload2InviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout's own root, which bind
    // needs to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.cow_upload_2_invite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CowUpload2InviteDialogBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    missingId: {
      // Each lookup uses ViewBindings.findChildViewById, which searches below rootView and returns
      // null instead of throwing when no view has the ID.
      PressTextView cowUpload2InviteDialogBtn1 = ViewBindings.findChildViewById(rootView, R.id.cow_upload_2_invite_dialog_btn1);
      if (cowUpload2InviteDialogBtn1 == null) {
        id = R.id.cow_upload_2_invite_dialog_btn1;
        break missingId;
      }

      PressTextView cowUpload2InviteDialogBtn2 = ViewBindings.findChildViewById(rootView, R.id.cow_upload_2_invite_dialog_btn2);
      if (cowUpload2InviteDialogBtn2 == null) {
        id = R.id.cow_upload_2_invite_dialog_btn2;
        break missingId;
      }

      TextView cowUpload2InviteDialogCtv = ViewBindings.findChildViewById(rootView, R.id.cow_upload_2_invite_dialog_ctv);
      if (cowUpload2InviteDialogCtv == null) {
        id = R.id.cow_upload_2_invite_dialog_ctv;
        break missingId;
      }

      RoundImageView cowUpload2InviteDialogIv = ViewBindings.findChildViewById(rootView, R.id.cow_upload_2_invite_dialog_iv);
      if (cowUpload2InviteDialogIv == null) {
        id = R.id.cow_upload_2_invite_dialog_iv;
        break missingId;
      }

      TextView cowUpload2InviteDialogTv = ViewBindings.findChildViewById(rootView, R.id.cow_upload_2_invite_dialog_tv);
      if (cowUpload2InviteDialogTv == null) {
        id = R.id.cow_upload_2_invite_dialog_tv;
        break missingId;
      }

      // Runs only after all five views were found, so the constructor never receives null for any
      // field.
      return new CowUpload2InviteDialogBinding((ConstraintLayout) rootView,
          cowUpload2InviteDialogBtn1, cowUpload2InviteDialogBtn2, cowUpload2InviteDialogCtv,
          cowUpload2InviteDialogIv, cowUpload2InviteDialogTv);
    }
    // id is definitely assigned here, since the only way out of the labelled block without
    // returning is a break that sets it first; for instance a missing RoundImageView yields a
    // message ending in id/cow_upload_2_invite_dialog_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
