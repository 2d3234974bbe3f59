/*
 * Holds typed references to the LinearLayout root of the dialog_select_local_photo_or_camera
 * layout and to its two PressTextView buttons. Both inflate overloads lead into bind. bind looks
 * up each child by id and throws at the first one it cannot find. The root also serves as
 * dialogSelectBgLL, so that field and rootView hold the same object.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class DialogSelectLocalPhotoOrCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final LinearLayout dialogSelectBgLL;

  @NonNull
  public final PressTextView dialogSelectLocalCameraBtn;

  @NonNull
  public final PressTextView dialogSelectLocalPhotoBtn;

  private DialogSelectLocalPhotoOrCameraBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogSelectBgLL, @NonNull PressTextView dialogSelectLocalCameraBtn,
      @NonNull PressTextView dialogSelectLocalPhotoBtn) {
    this.rootView = rootView;
    this.dialogSelectBgLL = dialogSelectBgLL;
    this.dialogSelectLocalCameraBtn = dialogSelectLocalCameraBtn;
    this.dialogSelectLocalPhotoBtn = dialogSelectLocalPhotoBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectLocalPhotoOrCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false, so the root gets layout params from parent without being
   * added to it, and adds it by hand only when asked. Passing attachToParent true therefore needs
   * a non-null parent.
   */
  @NonNull
  public static DialogSelectLocalPhotoOrCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_local_photo_or_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectLocalPhotoOrCameraBinding bind(@NonNull View rootView) {
    LinearLayout dialogSelectBgLL = (LinearLayout) rootView;

    int id;
    // The labeled block lets any failed lookup jump to the shared throw below while id still holds
    // the id that failed. For example, if the camera button is found and the photo button is not,
    // the message names dialog_select_localPhotoBtn.
    missingId: {
      id = R.id.dialog_select_localCameraBtn;
      PressTextView dialogSelectLocalCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectLocalCameraBtn == null) {
        break missingId;
      }

      id = R.id.dialog_select_localPhotoBtn;
      PressTextView dialogSelectLocalPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectLocalPhotoBtn == null) {
        break missingId;
      }

      return new DialogSelectLocalPhotoOrCameraBinding((LinearLayout) rootView, dialogSelectBgLL,
          dialogSelectLocalCameraBtn, dialogSelectLocalPhotoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
