/*
 * Wraps the dialog_select_upload_for_tag layout, rooted in a BLLinearLayout, and exposes its three
 * PressTextView buttons. inflate builds the view tree and hands its root to bind. bind checks each
 * button id in turn and constructs the binding only once all three are present.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;
import com.noober.background.view.BLLinearLayout;

public final class DialogSelectUploadForTagBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final PressTextView btnCancel;

  @NonNull
  public final PressTextView localBtn;

  @NonNull
  public final PressTextView onlineBtn;

  private DialogSelectUploadForTagBinding(@NonNull BLLinearLayout rootView,
      @NonNull PressTextView btnCancel, @NonNull PressTextView localBtn,
      @NonNull PressTextView onlineBtn) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.localBtn = localBtn;
    this.onlineBtn = onlineBtn;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectUploadForTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and appended only when attachToParent is true, in which case
   * parent must be non-null. bind then searches the new root, not the parent.
   */
  @NonNull
  public static DialogSelectUploadForTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_upload_for_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectUploadForTagBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnCancel, local_btn, online_btn. The first null result exits this
    // block with id unchanged, so the exception text names exactly that missing id.
    missingId: {
      id = R.id.btnCancel;
      PressTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.local_btn;
      PressTextView localBtn = ViewBindings.findChildViewById(rootView, id);
      if (localBtn == null) {
        break missingId;
      }

      id = R.id.online_btn;
      PressTextView onlineBtn = ViewBindings.findChildViewById(rootView, id);
      if (onlineBtn == null) {
        break missingId;
      }

      // No check on the root's type happens before this point, so a root that is not a
      // BLLinearLayout fails here with ClassCastException.
      return new DialogSelectUploadForTagBinding((BLLinearLayout) rootView, btnCancel, localBtn,
          onlineBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
