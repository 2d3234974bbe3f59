/*
 * Binds the find_children_result_dialog layout, a ConstraintLayout root with ten required
 * children, to final fields. The children are text views, image views and three PressTextView
 * buttons. inflate builds the tree and passes its root to bind. bind resolves each child by ID in
 * a fixed sequence and builds the binding only if all ten are found. Otherwise it throws a
 * NullPointerException naming the first absent ID. Callers keep the returned object and reach the
 * avatar, tips, empty-state and button views through its fields instead of searching again.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

/**
 * Instances come only from bind; the private constructor and final fields mean the set of views
 * never changes after binding.
 */
public final class FindChildrenResultDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The next four fields cover the avatar area: birthday text, image, name text and a second tips
   * text, each found by its own ID.
   */
  @NonNull
  public final TextView findChildrenResultAvatarBirthdayTv;

  @NonNull
  public final ImageView findChildrenResultAvatarIv;

  @NonNull
  public final TextView findChildrenResultAvatarNameTv;

  @NonNull
  public final TextView findChildrenResultAvatarTips2;

  @NonNull
  public final TextView findChildrenResultAvatarTipsTv;

  /**
   * The cancel, empty and send buttons are typed as PressTextView, so bind needs views of that
   * class at those IDs.
   */
  @NonNull
  public final PressTextView findChildrenResultCancelBtn;

  @NonNull
  public final PressTextView findChildrenResultEmptyBtn;

  @NonNull
  public final ImageView findChildrenResultEmptyIv;

  @NonNull
  public final TextView findChildrenResultEmptyTv;

  @NonNull
  public final PressTextView findChildrenResultSendBtn;

  /**
   * Receives views that bind has already found; it does no checks of its own.
   */
  private FindChildrenResultDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView findChildrenResultAvatarBirthdayTv,
      @NonNull ImageView findChildrenResultAvatarIv,
      @NonNull TextView findChildrenResultAvatarNameTv,
      @NonNull TextView findChildrenResultAvatarTips2, @NonNull TextView findChildrenResultAvatarTipsTv,
      @NonNull PressTextView findChildrenResultCancelBtn,
      @NonNull PressTextView findChildrenResultEmptyBtn,
      @NonNull ImageView findChildrenResultEmptyIv, @NonNull TextView findChildrenResultEmptyTv,
      @NonNull PressTextView findChildrenResultSendBtn) {
    this.rootView = rootView;
    this.findChildrenResultAvatarBirthdayTv = findChildrenResultAvatarBirthdayTv;
    this.findChildrenResultAvatarIv = findChildrenResultAvatarIv;
    this.findChildrenResultAvatarNameTv = findChildrenResultAvatarNameTv;
    this.findChildrenResultAvatarTips2 = findChildrenResultAvatarTips2;
    this.findChildrenResultAvatarTipsTv = findChildrenResultAvatarTipsTv;
    this.findChildrenResultCancelBtn = findChildrenResultCancelBtn;
    this.findChildrenResultEmptyBtn = findChildrenResultEmptyBtn;
    this.findChildrenResultEmptyIv = findChildrenResultEmptyIv;
    this.findChildrenResultEmptyTv = findChildrenResultEmptyTv;
    this.findChildrenResultSendBtn = findChildrenResultSendBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindChildrenResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root is standalone until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindChildrenResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself. parent,
    // when present, only supplies layout params at this step.
    View root = inflater.inflate(R.layout.find_children_result_dialog, parent, false);
    // When true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws even though the root may already
    // sit inside parent.
    return bind(root);
  }

  @NonNull
  public static FindChildrenResultDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path after the labeled block knows which ID failed.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor call. Control then
    // falls through to the throw at the end.
    missingId: {
      // Lookups follow the field order below. If both find_children_result_avatar_iv and
      // find_children_result_send_btn are absent, the message names only avatar_iv, because it is
      // checked second and the send button is checked tenth.
      id = R.id.find_children_result_avatar_birthday_tv;
      TextView findChildrenResultAvatarBirthdayTv = ViewBindings.findChildViewById(rootView, id);
      if (findChildrenResultAvatarBirthdayTv == null) {
        break missingId;
      }

      id = R.id.find_children_result_avatar_iv;
      ImageView findChildrenResultAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (findChildrenResultAvatarIv == null) {
        break missingId;
      }

      id = R.id.find_children_result_avatar_name_tv;
      TextView findChildrenResultAvatarNameTv = ViewBindings.findChildViewById(rootView, id);
      if (findChildrenResultAvatarNameTv == null) {
        break missingId;
      }

      id = R.id.find_children_result_avatar_tips_2;
      TextView findChildrenResultAvatarTips2 = ViewBindings.findChildViewById(rootView, id);
      if (findChildrenResultAvatarTips2 == null) {
        break missingId;
      }

      id = R.id.find_children_result_avatar_tips_tv;
      TextView findChildrenResultAvatarTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (findChildrenResultAvatarTipsTv == null) {
        break missingId;
      }

      // Each of the three button lookups below expects a PressTextView; the value is assigned to
      // that declared type.
      id = R.id.find_children_result_cancel_btn;
      PressTextView findChildrenResultCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (findChildrenResultCancelBtn == null) {
        break missingId;
      }

      id = R.id.find_children_result_empty_btn;
      PressTextView findChildrenResultEmptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (findChildrenResultEmptyBtn == null) {
        break missingId;
      }

      id = R.id.find_children_result_empty_iv;
      ImageView findChildrenResultEmptyIv = ViewBindings.findChildViewById(rootView, id);
      if (findChildrenResultEmptyIv == null) {
        break missingId;
      }

      id = R.id.find_children_result_empty_tv;
      TextView findChildrenResultEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (findChildrenResultEmptyTv == null) {
        break missingId;
      }

      id = R.id.find_children_result_send_btn;
      PressTextView findChildrenResultSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (findChildrenResultSendBtn == null) {
        break missingId;
      }

      // All ten lookups succeeded. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new FindChildrenResultDialogBinding((ConstraintLayout) rootView,
          findChildrenResultAvatarBirthdayTv, findChildrenResultAvatarIv,
          findChildrenResultAvatarNameTv, findChildrenResultAvatarTips2,
          findChildrenResultAvatarTipsTv, findChildrenResultCancelBtn, findChildrenResultEmptyBtn,
          findChildrenResultEmptyIv, findChildrenResultEmptyTv, findChildrenResultSendBtn);
    }
    // getResourceName converts the failing ID into its full resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
