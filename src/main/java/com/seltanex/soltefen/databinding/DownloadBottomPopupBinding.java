/*
 * Binds download_bottom_popup, a BLLinearLayout root holding two PressTextView buttons and a plain
 * View, saveTimelineLine. inflate builds the tree unattached and optionally adds it to a parent.
 * bind then finds the three children by id and throws, naming the first one missing.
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

public final class DownloadBottomPopupBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final PressTextView btnCancel;

  @NonNull
  public final PressTextView btnSaveDisk;

  /**
   * Typed only as View, so any widget with this id satisfies bind.
   */
  @NonNull
  public final View saveTimelineLine;

  private DownloadBottomPopupBinding(@NonNull BLLinearLayout rootView,
      @NonNull PressTextView btnCancel, @NonNull PressTextView btnSaveDisk,
      @NonNull View saveTimelineLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSaveDisk = btnSaveDisk;
    this.saveTimelineLine = saveTimelineLine;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadBottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_bottom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadBottomPopupBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order btnCancel, btnSaveDisk, saveTimelineLine. A failure at any step
    // breaks out with id still set to that step's id, so the error text points at exactly one view
    // and later ones are not searched.
    missingId: {
      id = R.id.btnCancel;
      PressTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSaveDisk;
      PressTextView btnSaveDisk = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveDisk == null) {
        break missingId;
      }

      id = R.id.saveTimelineLine;
      View saveTimelineLine = ViewBindings.findChildViewById(rootView, id);
      if (saveTimelineLine == null) {
        break missingId;
      }

      // The cast to BLLinearLayout runs only after all lookups succeed, and it throws
      // ClassCastException for any other root type.
      return new DownloadBottomPopupBinding((BLLinearLayout) rootView, btnCancel, btnSaveDisk,
          saveTimelineLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
