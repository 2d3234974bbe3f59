/*
 * Binds the dialog_option_big_img layout, rooted in a BLLinearLayout from the imported background
 * library, to typed fields. These are three PressTextView buttons for cancel, delete and download,
 * and two plain View separators. inflate creates the tree and passes it to bind. bind resolves all
 * five ids in order before constructing the immutable binding. If any is missing, no binding is
 * made and a NullPointerException names the first absent id.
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

public final class DialogOptionBigImgBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot typed as BLLinearLayout.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final PressTextView btnCancel;

  @NonNull
  public final PressTextView btnDelete;

  @NonNull
  public final PressTextView btnDownload;

  /**
   * Plain View type, so any view carrying the saveTimelineLine id matches.
   */
  @NonNull
  public final View saveTimelineLine;

  @NonNull
  public final View shareLine;

  private DialogOptionBigImgBinding(@NonNull BLLinearLayout rootView,
      @NonNull PressTextView btnCancel, @NonNull PressTextView btnDelete,
      @NonNull PressTextView btnDownload, @NonNull View saveTimelineLine, @NonNull View shareLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.saveTimelineLine = saveTimelineLine;
    this.shareLine = shareLine;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionBigImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted only for layout params; attaching happens below and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_option_big_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionBigImgBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // Ids are looked up exactly as named in the layout, mixing forms such as btnCancel and
    // btn_delete. If btn_download is the first missing one, two lookups succeed and id holds
    // R.id.btn_download at the break.
    missingId: {
      id = R.id.btnCancel;
      PressTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      PressTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_download;
      PressTextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.saveTimelineLine;
      View saveTimelineLine = ViewBindings.findChildViewById(rootView, id);
      if (saveTimelineLine == null) {
        break missingId;
      }

      id = R.id.shareLine;
      View shareLine = ViewBindings.findChildViewById(rootView, id);
      if (shareLine == null) {
        break missingId;
      }

      // All five views are present; the cast requires the root to be a BLLinearLayout, otherwise
      // ClassCastException.
      return new DialogOptionBigImgBinding((BLLinearLayout) rootView, btnCancel, btnDelete,
          btnDownload, saveTimelineLine, shareLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failed id's resource name is appended so the unchecked exception identifies which view
    // is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
