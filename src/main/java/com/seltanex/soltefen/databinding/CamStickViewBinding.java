/*
 * Wraps a cam_stick_view layout whose root is a CameraStickerView with no looked-up children,
 * exposing it both through getRoot() and through camStickerViewRoot. inflate inflates detached,
 * optionally adds the root to parent, then calls bind.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.camera.CameraStickerView;

public final class CamStickViewBinding implements ViewBinding {
  @NonNull
  private final CameraStickerView rootView;

  @NonNull
  public final CameraStickerView camStickerViewRoot;

  private CamStickViewBinding(@NonNull CameraStickerView rootView,
      @NonNull CameraStickerView camStickerViewRoot) {
    this.rootView = rootView;
    this.camStickerViewRoot = camStickerViewRoot;
  }

  @Override
  @NonNull
  public CameraStickerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CamStickViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamStickViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cam_stick_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamStickViewBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is rejected by name here
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a CameraStickerView; both fields then
    // hold the same object.
    CameraStickerView camStickerViewRoot = (CameraStickerView) rootView;

    return new CamStickViewBinding((CameraStickerView) rootView, camStickerViewRoot);
  }
}
