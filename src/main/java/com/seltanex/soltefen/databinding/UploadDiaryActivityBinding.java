/*
 * Holds typed references to the eleven required child views of the upload_diary_activity layout
 * under a LinearLayout root: two PressTextViews, an ImageView, two AppCompatImageViews, a
 * THHorizontalProgressBar, two TextViews and three plain Views. inflate turns the layout resource
 * into a view tree and hands the root to bind. bind finds each child by id, in the order the
 * fields are declared, and either returns a fully filled instance or throws naming the first id it
 * could not find. No field can be null after construction, so callers can use them without checks.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.THHorizontalProgressBar;

public final class UploadDiaryActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressTextView uploadDiaryDialogBtn1;

  @NonNull
  public final PressTextView uploadDiaryDialogDoneBtn;

  @NonNull
  public final ImageView uploadDiaryDialogDoneIcon;

  @NonNull
  public final AppCompatImageView uploadDiaryDialogIcon;

  @NonNull
  public final AppCompatImageView uploadDiaryDialogIcon2;

  @NonNull
  public final THHorizontalProgressBar uploadDiaryDialogPb;

  @NonNull
  public final TextView uploadDiaryDialogStateTipsTV;

  @NonNull
  public final TextView uploadDiaryDialogStateTitleTV;

  /**
   * vLine1 to vLine3 are typed as plain View, so any view class under those ids passes its lookup,
   * and callers get only the base View methods.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  /**
   * Called only from bind once every lookup has returned a view, so each argument is non-null when
   * stored.
   */
  private UploadDiaryActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PressTextView uploadDiaryDialogBtn1, @NonNull PressTextView uploadDiaryDialogDoneBtn,
      @NonNull ImageView uploadDiaryDialogDoneIcon,
      @NonNull AppCompatImageView uploadDiaryDialogIcon,
      @NonNull AppCompatImageView uploadDiaryDialogIcon2,
      @NonNull THHorizontalProgressBar uploadDiaryDialogPb,
      @NonNull TextView uploadDiaryDialogStateTipsTV,
      @NonNull TextView uploadDiaryDialogStateTitleTV, @NonNull View vLine1, @NonNull View vLine2,
      @NonNull View vLine3) {
    this.rootView = rootView;
    this.uploadDiaryDialogBtn1 = uploadDiaryDialogBtn1;
    this.uploadDiaryDialogDoneBtn = uploadDiaryDialogDoneBtn;
    this.uploadDiaryDialogDoneIcon = uploadDiaryDialogDoneIcon;
    this.uploadDiaryDialogIcon = uploadDiaryDialogIcon;
    this.uploadDiaryDialogIcon2 = uploadDiaryDialogIcon2;
    this.uploadDiaryDialogPb = uploadDiaryDialogPb;
    this.uploadDiaryDialogStateTipsTV = uploadDiaryDialogStateTipsTV;
    this.uploadDiaryDialogStateTitleTV = uploadDiaryDialogStateTitleTV;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadDiaryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and its XML layout params are not
    // applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadDiaryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attachToParent is true, because attaching there
    // would make it return the parent rather than the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.upload_diary_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadDiaryActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This lookup runs first, so if both upload_diary_dialog_btn1 and v_line_3 are missing, the
      // error names upload_diary_dialog_btn1.
      id = R.id.upload_diary_dialog_btn1;
      PressTextView uploadDiaryDialogBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadDiaryDialogBtn1 == null) {
        break missingId;
      }

      id = R.id.upload_diary_dialog_doneBtn;
      PressTextView uploadDiaryDialogDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadDiaryDialogDoneBtn == null) {
        break missingId;
      }

      id = R.id.upload_diary_dialog_done_icon;
      ImageView uploadDiaryDialogDoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadDiaryDialogDoneIcon == null) {
        break missingId;
      }

      id = R.id.upload_diary_dialog_icon;
      AppCompatImageView uploadDiaryDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadDiaryDialogIcon == null) {
        break missingId;
      }

      id = R.id.upload_diary_dialog_icon2;
      AppCompatImageView uploadDiaryDialogIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (uploadDiaryDialogIcon2 == null) {
        break missingId;
      }

      id = R.id.upload_diary_dialog_pb;
      // The lookup result is cast to THHorizontalProgressBar on assignment; a view of another
      // class under this id throws ClassCastException instead of the missing-view error.
      THHorizontalProgressBar uploadDiaryDialogPb = ViewBindings.findChildViewById(rootView, id);
      if (uploadDiaryDialogPb == null) {
        break missingId;
      }

      id = R.id.upload_diary_dialog_stateTipsTV;
      TextView uploadDiaryDialogStateTipsTV = ViewBindings.findChildViewById(rootView, id);
      if (uploadDiaryDialogStateTipsTV == null) {
        break missingId;
      }

      id = R.id.upload_diary_dialog_stateTitleTV;
      TextView uploadDiaryDialogStateTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (uploadDiaryDialogStateTitleTV == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_line_3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found, so a root of the
      // wrong type throws ClassCastException only when no id is missing.
      return new UploadDiaryActivityBinding((LinearLayout) rootView, uploadDiaryDialogBtn1,
          uploadDiaryDialogDoneBtn, uploadDiaryDialogDoneIcon, uploadDiaryDialogIcon,
          uploadDiaryDialogIcon2, uploadDiaryDialogPb, uploadDiaryDialogStateTipsTV,
          uploadDiaryDialogStateTitleTV, vLine1, vLine2, vLine3);
    }
    // id keeps the value set just before the failed lookup, so when only v_line_2 is absent the
    // message ends with the resource name for v_line_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
