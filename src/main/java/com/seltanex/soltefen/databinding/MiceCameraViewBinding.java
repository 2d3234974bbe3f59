/*
 * Wraps the inflated mice_camera_view layout so callers reach its child views through typed final
 * fields instead of repeated lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind can also be used on a root inflated elsewhere. bind resolves each required
 * view by id and builds the instance through the private constructor, throwing on the first id it
 * cannot find, so no field is ever null. Thirty fields are found by id; miceCameraView is the root
 * itself, so it and getRoot return the same ConstraintLayout. Instances hold references only and
 * keep no other state.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.BBCameraBtn;
import com.seltanex.soltefen.widgets.PressImageView;
import com.soltefen.th_camera.views.BBCRecordView;

public final class MiceCameraViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as the public
   * miceCameraView field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BBCRecordView bbcamera;

  /**
   * Holds the ViewStub itself. Once the stub is inflated it removes itself from its parent, so
   * this field still points at the detached stub, not at the layout that replaced it. The same
   * applies to every ViewStub field here.
   */
  @NonNull
  public final ViewStub bbcolorSelectorVs;

  @NonNull
  public final PressImageView mainBottomMenuSwitchCameraFlip;

  @NonNull
  public final TextView mainBottomMenuSwitchCameraRateTv;

  @NonNull
  public final ViewStub mice2020NoCameraPermissionVs;

  @NonNull
  public final View miceCameraBottomRateBar;

  @NonNull
  public final PressImageView miceCameraFilterBtn;

  @NonNull
  public final TextView miceCameraFilterNameTv;

  @NonNull
  public final TextView miceCameraFilterNameTv2;

  @NonNull
  public final LinearLayout miceCameraFilterNameView;

  @NonNull
  public final ViewStub miceCameraGuideVs;

  @NonNull
  public final TextView miceCameraLabelTv;

  @NonNull
  public final ViewStub miceCameraLineVs;

  @NonNull
  public final ViewStub miceCameraNullVs;

  /**
   * Guidelines only take part in ConstraintLayout positioning and draw nothing, so they are bound
   * for code that moves them, such as by changing their percent or offset.
   */
  @NonNull
  public final Guideline miceCameraOrigGl;

  @NonNull
  public final FrameLayout miceCameraRatioBtn;

  @NonNull
  public final Guideline miceCameraRatioGl;

  @NonNull
  public final BBCameraBtn miceCameraRecordBtn;

  @NonNull
  public final Guideline miceCameraRecordGl;

  @NonNull
  public final ViewStub miceCameraRecordTimer;

  @NonNull
  public final AnimateHorizontalProgressBar miceCameraRecordingProgress;

  @NonNull
  public final Guideline miceCameraSignGl;

  @NonNull
  public final View miceCameraSquare;

  @NonNull
  public final Guideline miceCameraStickGl;

  @NonNull
  public final ViewStub miceCameraStickVs;

  @NonNull
  public final PressImageView miceCameraStickerBtn;

  @NonNull
  public final ViewStub miceCameraTopMenuVs;

  @NonNull
  public final View miceCameraTopRateBar;

  /**
   * Not found by id like the other fields: bind casts the root view to fill it, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout miceCameraView;

  @NonNull
  public final ImageView recordHoldArrow;

  @NonNull
  public final TextView recordHoldLock;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null when it
   * arrives. The constructor stores the arguments unchanged and does no checks of its own.
   */
  private MiceCameraViewBinding(@NonNull ConstraintLayout rootView, @NonNull BBCRecordView bbcamera,
      @NonNull ViewStub bbcolorSelectorVs, @NonNull PressImageView mainBottomMenuSwitchCameraFlip,
      @NonNull TextView mainBottomMenuSwitchCameraRateTv,
      @NonNull ViewStub mice2020NoCameraPermissionVs, @NonNull View miceCameraBottomRateBar,
      @NonNull PressImageView miceCameraFilterBtn, @NonNull TextView miceCameraFilterNameTv,
      @NonNull TextView miceCameraFilterNameTv2, @NonNull LinearLayout miceCameraFilterNameView,
      @NonNull ViewStub miceCameraGuideVs, @NonNull TextView miceCameraLabelTv,
      @NonNull ViewStub miceCameraLineVs, @NonNull ViewStub miceCameraNullVs,
      @NonNull Guideline miceCameraOrigGl, @NonNull FrameLayout miceCameraRatioBtn,
      @NonNull Guideline miceCameraRatioGl, @NonNull BBCameraBtn miceCameraRecordBtn,
      @NonNull Guideline miceCameraRecordGl, @NonNull ViewStub miceCameraRecordTimer,
      @NonNull AnimateHorizontalProgressBar miceCameraRecordingProgress,
      @NonNull Guideline miceCameraSignGl, @NonNull View miceCameraSquare,
      @NonNull Guideline miceCameraStickGl, @NonNull ViewStub miceCameraStickVs,
      @NonNull PressImageView miceCameraStickerBtn, @NonNull ViewStub miceCameraTopMenuVs,
      @NonNull View miceCameraTopRateBar, @NonNull ConstraintLayout miceCameraView,
      @NonNull ImageView recordHoldArrow, @NonNull TextView recordHoldLock) {
    this.rootView = rootView;
    this.bbcamera = bbcamera;
    this.bbcolorSelectorVs = bbcolorSelectorVs;
    this.mainBottomMenuSwitchCameraFlip = mainBottomMenuSwitchCameraFlip;
    this.mainBottomMenuSwitchCameraRateTv = mainBottomMenuSwitchCameraRateTv;
    this.mice2020NoCameraPermissionVs = mice2020NoCameraPermissionVs;
    this.miceCameraBottomRateBar = miceCameraBottomRateBar;
    this.miceCameraFilterBtn = miceCameraFilterBtn;
    this.miceCameraFilterNameTv = miceCameraFilterNameTv;
    this.miceCameraFilterNameTv2 = miceCameraFilterNameTv2;
    this.miceCameraFilterNameView = miceCameraFilterNameView;
    this.miceCameraGuideVs = miceCameraGuideVs;
    this.miceCameraLabelTv = miceCameraLabelTv;
    this.miceCameraLineVs = miceCameraLineVs;
    this.miceCameraNullVs = miceCameraNullVs;
    this.miceCameraOrigGl = miceCameraOrigGl;
    this.miceCameraRatioBtn = miceCameraRatioBtn;
    this.miceCameraRatioGl = miceCameraRatioGl;
    this.miceCameraRecordBtn = miceCameraRecordBtn;
    this.miceCameraRecordGl = miceCameraRecordGl;
    this.miceCameraRecordTimer = miceCameraRecordTimer;
    this.miceCameraRecordingProgress = miceCameraRecordingProgress;
    this.miceCameraSignGl = miceCameraSignGl;
    this.miceCameraSquare = miceCameraSquare;
    this.miceCameraStickGl = miceCameraStickGl;
    this.miceCameraStickVs = miceCameraStickVs;
    this.miceCameraStickerBtn = miceCameraStickerBtn;
    this.miceCameraTopMenuVs = miceCameraTopMenuVs;
    this.miceCameraTopRateBar = miceCameraTopRateBar;
    this.miceCameraView = miceCameraView;
    this.recordHoldArrow = recordHoldArrow;
    this.recordHoldLock = recordHoldLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, which for the inflate paths is the freshly
    // inflated layout root.
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_* attributes have no parent to build LayoutParams from
   * and are dropped. Use the three-argument form when the root's size or margins from XML must
   * apply.
   */
  @NonNull
  public static MiceCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies LayoutParams for the root.
   * Attaching is done afterwards by addView when attachToParent is true.
   */
  @NonNull
  public static MiceCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mice_camera_view, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it directly
    // and a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a required view is missing, the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Looks up each required view by id in alphabetical order of the id names and returns the
   * binding only if all are found. If the view found for an id has a different type than its
   * field, the assignment throws a ClassCastException instead of returning null.
   */
  @NonNull
  public static MiceCameraViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the id that failed.
    missingId: {
      // id is set before each lookup so the failure path can name it. Example: if both bbcamera
      // and record_hold_lock were absent, the block breaks here first and the error names
      // bbcamera.
      id = R.id.bbcamera;
      BBCRecordView bbcamera = ViewBindings.findChildViewById(rootView, id);
      if (bbcamera == null) {
        break missingId;
      }

      id = R.id.bbcolor_selector_vs;
      ViewStub bbcolorSelectorVs = ViewBindings.findChildViewById(rootView, id);
      if (bbcolorSelectorVs == null) {
        break missingId;
      }

      id = R.id.main_bottom_menu_switch_camera_flip;
      PressImageView mainBottomMenuSwitchCameraFlip = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomMenuSwitchCameraFlip == null) {
        break missingId;
      }

      id = R.id.main_bottom_menu_switch_camera_rate_tv;
      TextView mainBottomMenuSwitchCameraRateTv = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomMenuSwitchCameraRateTv == null) {
        break missingId;
      }

      id = R.id.mice_2020_no_camera_permission_vs;
      ViewStub mice2020NoCameraPermissionVs = ViewBindings.findChildViewById(rootView, id);
      if (mice2020NoCameraPermissionVs == null) {
        break missingId;
      }

      id = R.id.mice_camera_bottom_rate_bar;
      View miceCameraBottomRateBar = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraBottomRateBar == null) {
        break missingId;
      }

      id = R.id.mice_camera_filter_btn;
      PressImageView miceCameraFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraFilterBtn == null) {
        break missingId;
      }

      id = R.id.mice_camera_filter_name_tv;
      TextView miceCameraFilterNameTv = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraFilterNameTv == null) {
        break missingId;
      }

      id = R.id.mice_camera_filter_name_tv2;
      TextView miceCameraFilterNameTv2 = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraFilterNameTv2 == null) {
        break missingId;
      }

      id = R.id.mice_camera_filter_name_view;
      LinearLayout miceCameraFilterNameView = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraFilterNameView == null) {
        break missingId;
      }

      id = R.id.mice_camera_guide_vs;
      ViewStub miceCameraGuideVs = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraGuideVs == null) {
        break missingId;
      }

      id = R.id.mice_camera_label_tv;
      TextView miceCameraLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraLabelTv == null) {
        break missingId;
      }

      id = R.id.mice_camera_line_vs;
      ViewStub miceCameraLineVs = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraLineVs == null) {
        break missingId;
      }

      id = R.id.mice_camera_null_vs;
      ViewStub miceCameraNullVs = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraNullVs == null) {
        break missingId;
      }

      id = R.id.mice_camera_orig_gl;
      Guideline miceCameraOrigGl = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraOrigGl == null) {
        break missingId;
      }

      id = R.id.mice_camera_ratio_btn;
      FrameLayout miceCameraRatioBtn = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraRatioBtn == null) {
        break missingId;
      }

      id = R.id.mice_camera_ratio_gl;
      Guideline miceCameraRatioGl = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraRatioGl == null) {
        break missingId;
      }

      id = R.id.mice_camera_record_btn;
      BBCameraBtn miceCameraRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraRecordBtn == null) {
        break missingId;
      }

      id = R.id.mice_camera_record_gl;
      Guideline miceCameraRecordGl = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraRecordGl == null) {
        break missingId;
      }

      id = R.id.mice_camera_record_timer;
      ViewStub miceCameraRecordTimer = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraRecordTimer == null) {
        break missingId;
      }

      id = R.id.mice_camera_recording_progress;
      AnimateHorizontalProgressBar miceCameraRecordingProgress = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraRecordingProgress == null) {
        break missingId;
      }

      id = R.id.mice_camera_sign_gl;
      Guideline miceCameraSignGl = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraSignGl == null) {
        break missingId;
      }

      id = R.id.mice_camera_square;
      View miceCameraSquare = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraSquare == null) {
        break missingId;
      }

      id = R.id.mice_camera_stick_gl;
      Guideline miceCameraStickGl = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraStickGl == null) {
        break missingId;
      }

      id = R.id.mice_camera_stick_vs;
      ViewStub miceCameraStickVs = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraStickVs == null) {
        break missingId;
      }

      id = R.id.mice_camera_sticker_btn;
      PressImageView miceCameraStickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraStickerBtn == null) {
        break missingId;
      }

      id = R.id.mice_camera_top_menu_vs;
      ViewStub miceCameraTopMenuVs = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraTopMenuVs == null) {
        break missingId;
      }

      id = R.id.mice_camera_top_rate_bar;
      View miceCameraTopRateBar = ViewBindings.findChildViewById(rootView, id);
      if (miceCameraTopRateBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout fails here
      // with a ClassCastException, but only after the 28 lookups above succeed; an earlier missing
      // view is reported first.
      ConstraintLayout miceCameraView = (ConstraintLayout) rootView;

      // The two lookups after the root cast still run, so a missing record_hold_arrow or
      // record_hold_lock is reported even though the cast above has already passed.
      id = R.id.record_hold_arrow;
      ImageView recordHoldArrow = ViewBindings.findChildViewById(rootView, id);
      if (recordHoldArrow == null) {
        break missingId;
      }

      id = R.id.record_hold_lock;
      TextView recordHoldLock = ViewBindings.findChildViewById(rootView, id);
      if (recordHoldLock == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as miceCameraView, so both
      // fields refer to one object.
      return new MiceCameraViewBinding((ConstraintLayout) rootView, bbcamera, bbcolorSelectorVs,
          mainBottomMenuSwitchCameraFlip, mainBottomMenuSwitchCameraRateTv,
          mice2020NoCameraPermissionVs, miceCameraBottomRateBar, miceCameraFilterBtn,
          miceCameraFilterNameTv, miceCameraFilterNameTv2, miceCameraFilterNameView,
          miceCameraGuideVs, miceCameraLabelTv, miceCameraLineVs, miceCameraNullVs,
          miceCameraOrigGl, miceCameraRatioBtn, miceCameraRatioGl, miceCameraRecordBtn,
          miceCameraRecordGl, miceCameraRecordTimer, miceCameraRecordingProgress, miceCameraSignGl,
          miceCameraSquare, miceCameraStickGl, miceCameraStickVs, miceCameraStickerBtn,
          miceCameraTopMenuVs, miceCameraTopRateBar, miceCameraView, recordHoldArrow, recordHoldLock);
    }
    // getResourceName gives the full "package:type/entry" form of the id. Because every id here
    // comes from R, it normally resolves; an unknown id would throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with the resource name, so callers that
    // want to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
