/*
 * Wraps an inflated top menu layout and exposes its views as final fields: a ConstraintLayout root
 * holding three PressImageView buttons and two TextViews. inflate inflates the layout resource and
 * hands the result to bind. bind looks up the five children by id and throws if any is absent, so
 * every field of a built binding is non-null.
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
import com.seltanex.soltefen.widgets.PressImageView;

/**
 * The root is stored twice: as the private rootView returned by getRoot and as the public
 * cameraTopMenuRoot.
 */
public final class MiceCameraTopMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cameraTopMenuRoot;

  @NonNull
  public final PressImageView miceCameraTopMenuFilterBtn;

  @NonNull
  public final PressImageView miceCameraTopMenuFlashBtn;

  @NonNull
  public final PressImageView miceCameraTopMenuSwitchBtn;

  @NonNull
  public final TextView miceCameraTopMenuTv;

  @NonNull
  public final TextView miceCameraTopMenuTv2;

  private MiceCameraTopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cameraTopMenuRoot,
      @NonNull PressImageView miceCameraTopMenuFilterBtn,
      @NonNull PressImageView miceCameraTopMenuFlashBtn,
      @NonNull PressImageView miceCameraTopMenuSwitchBtn, @NonNull TextView miceCameraTopMenuTv,
      @NonNull TextView miceCameraTopMenuTv2) {
    this.rootView = rootView;
    this.cameraTopMenuRoot = cameraTopMenuRoot;
    this.miceCameraTopMenuFilterBtn = miceCameraTopMenuFilterBtn;
    this.miceCameraTopMenuFlashBtn = miceCameraTopMenuFlashBtn;
    this.miceCameraTopMenuSwitchBtn = miceCameraTopMenuSwitchBtn;
    this.miceCameraTopMenuTv = miceCameraTopMenuTv;
    this.miceCameraTopMenuTv2 = miceCameraTopMenuTv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiceCameraTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiceCameraTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here even when attachToParent is true; the view is added to parent
    // afterwards, so bind always receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.mice_camera_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiceCameraTopMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Throws ClassCastException if the given view is not a ConstraintLayout.
      ConstraintLayout cameraTopMenuRoot = (ConstraintLayout) rootView;

      // Lookups run in this order, so when several views are missing, the exception names the
      // first one in this sequence: filter, flash, switch, then the two texts.
      id = R.id.mice_camera_top_menu_filter_btn;
      PressImageView miceCameraTopMenuFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraTopMenuFilterBtn == null) {
        break missingId;
      }

      id = R.id.mice_camera_top_menu_flash_btn;
      PressImageView miceCameraTopMenuFlashBtn = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraTopMenuFlashBtn == null) {
        break missingId;
      }

      id = R.id.mice_camera_top_menu_switch_btn;
      PressImageView miceCameraTopMenuSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraTopMenuSwitchBtn == null) {
        break missingId;
      }

      id = R.id.mice_camera_top_menu_tv;
      TextView miceCameraTopMenuTv = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraTopMenuTv == null) {
        break missingId;
      }

      id = R.id.mice_camera_top_menu_tv2;
      TextView miceCameraTopMenuTv2 = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraTopMenuTv2 == null) {
        break missingId;
      }

      // Reached only when none of the five lookups broke out of the block.
      return new MiceCameraTopMenuBinding((ConstraintLayout) rootView, cameraTopMenuRoot,
          miceCameraTopMenuFilterBtn, miceCameraTopMenuFlashBtn, miceCameraTopMenuSwitchBtn,
          miceCameraTopMenuTv, miceCameraTopMenuTv2);
    }
    // id still holds the last id tried, which is the missing one; its resource name, not the raw
    // number, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
