/*
 * Inflates the last_the_day_more_bottom_sheet_dialog layout and binds nine required children to
 * public final fields: five PressTextView items and four plain View elements. The inflate
 * overloads inflate without attaching, add the root to the parent by hand when asked, and pass it
 * to bind. bind searches for the IDs in declaration order, and the first one not found ends the
 * search with a NullPointerException naming it. The root must be a BLLinearLayout, which getRoot
 * returns unchanged.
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

public final class LastTheDayMoreBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final PressTextView btnCancel;

  @NonNull
  public final PressTextView btnSaveDisk;

  @NonNull
  public final PressTextView btnSaveTimeline;

  @NonNull
  public final PressTextView btnShareFamily;

  @NonNull
  public final View saveDiskLine;

  @NonNull
  public final View saveTimelineLine;

  @NonNull
  public final View shareLine;

  @NonNull
  public final View sheetDialogMenu1Div;

  @NonNull
  public final PressTextView sheetDialogMenu1Tv;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null for
   * the life of the binding.
   */
  private LastTheDayMoreBottomSheetDialogBinding(@NonNull BLLinearLayout rootView,
      @NonNull PressTextView btnCancel, @NonNull PressTextView btnSaveDisk,
      @NonNull PressTextView btnSaveTimeline, @NonNull PressTextView btnShareFamily,
      @NonNull View saveDiskLine, @NonNull View saveTimelineLine, @NonNull View shareLine,
      @NonNull View sheetDialogMenu1Div, @NonNull PressTextView sheetDialogMenu1Tv) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSaveDisk = btnSaveDisk;
    this.btnSaveTimeline = btnSaveTimeline;
    this.btnShareFamily = btnShareFamily;
    this.saveDiskLine = saveDiskLine;
    this.saveTimelineLine = saveTimelineLine;
    this.shareLine = shareLine;
    this.sheetDialogMenu1Div = sheetDialogMenu1Div;
    this.sheetDialogMenu1Tv = sheetDialogMenu1Tv;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastTheDayMoreBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root comes back detached, with no parent to
    // derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastTheDayMoreBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, which is what bind must
    // receive. Attaching happens separately below.
    View root = inflater.inflate(R.layout.last_the_day_more_bottom_sheet_dialog, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastTheDayMoreBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // For example, if btnCancel through btnShareFamily are found but saveDiskLine is missing, id
      // equals R.id.saveDiskLine at the break. That ID is reported, and the remaining four lookups
      // never run.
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

      id = R.id.btnSaveTimeline;
      PressTextView btnSaveTimeline = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTimeline == null) {
        break missingId;
      }

      id = R.id.btnShareFamily;
      PressTextView btnShareFamily = ViewBindings.findChildViewById(rootView, id);
      if (btnShareFamily == null) {
        break missingId;
      }

      id = R.id.saveDiskLine;
      View saveDiskLine = ViewBindings.findChildViewById(rootView, id);
      if (saveDiskLine == null) {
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

      id = R.id.sheet_dialog_menu1_div;
      View sheetDialogMenu1Div = ViewBindings.findChildViewById(rootView, id);
      if (sheetDialogMenu1Div == null) {
        break missingId;
      }

      id = R.id.sheet_dialog_menu1_tv;
      PressTextView sheetDialogMenu1Tv = ViewBindings.findChildViewById(rootView, id);
      if (sheetDialogMenu1Tv == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only beneath it. A
      // root of any type other than BLLinearLayout fails here with ClassCastException.
      return new LastTheDayMoreBottomSheetDialogBinding((BLLinearLayout) rootView, btnCancel,
          btnSaveDisk, btnSaveTimeline, btnShareFamily, saveDiskLine, saveTimelineLine, shareLine,
          sheetDialogMenu1Div, sheetDialogMenu1Tv);
    }
    // The message carries the full resource name of the last ID tried, such as one ending in
    // id/saveDiskLine for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
