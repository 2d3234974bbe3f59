/*
 * Binds the views of a MiceCameraView layout to that view's fields, wires the ratio button's
 * click, and undoes both in unbind. The constructor looks up each view by id in the source view
 * and casts it, failing when a required view is missing or has the wrong type; the quoted strings
 * name the field in that error. unbind clears every bound field, detaches the click listener, and
 * may be called only once.
 */
package com.seltanex.soltefen.views.mice2020.camera;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.BBCameraBtn;
import com.soltefen.th_camera.views.BBCRecordView;

public class MiceCameraView_ViewBinding implements Unbinder {
  private MiceCameraView target;

  /**
   * Kept so that unbind can detach the click listener from the ratio button.
   */
  private View ratioBtnView;

  /**
   * Uses the target itself as the source, for when the target is the root that holds all the
   * views.
   */
  public MiceCameraView_ViewBinding(MiceCameraView target) {
    this(target, target);
  }

  public MiceCameraView_ViewBinding(final MiceCameraView target, View source) {
    this.target = target;

    target.recordGL = Utils.findRequiredViewAsType(source, R.id.mice_camera_record_gl, "field 'recordGL'", Guideline.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mice_camera_view, "field 'mRoot'", ConstraintLayout.class);
    target.topMenuVS = Utils.findRequiredViewAsType(source, R.id.mice_camera_top_menu_vs, "field 'topMenuVS'", ViewStub.class);
    target.labelTV = Utils.findRequiredViewAsType(source, R.id.mice_camera_label_tv, "field 'labelTV'", TextView.class);
    target.mBBCamera = Utils.findRequiredViewAsType(source, R.id.bbcamera, "field 'mBBCamera'", BBCRecordView.class);
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.mice_camera_filter_btn, "field 'filterBtn'", ImageView.class);
    // A single lookup serves both the field and the click handler, so the view is found once and
    // then cast.
    View view = Utils.findRequiredView(source, R.id.mice_camera_ratio_btn, "field 'mCameraRateBtn' and method 'clickRatioBtn'");
    target.mCameraRateBtn = Utils.castView(view, R.id.mice_camera_ratio_btn, "field 'mCameraRateBtn'", ViewGroup.class);
    ratioBtnView = view;
    // The debouncing listener filters out rapid repeated clicks, so a quick double tap does not
    // call clickRatioBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRatioBtn();
      }
    });
    target.mCameraRateTv = Utils.findRequiredViewAsType(source, R.id.main_bottom_menu_switch_camera_rate_tv, "field 'mCameraRateTv'", TextView.class);
    target.stickerBtn = Utils.findRequiredViewAsType(source, R.id.mice_camera_sticker_btn, "field 'stickerBtn'", ImageView.class);
    target.mCameraBtn = Utils.findRequiredViewAsType(source, R.id.mice_camera_record_btn, "field 'mCameraBtn'", BBCameraBtn.class);
    target.holdTV = Utils.findRequiredView(source, R.id.record_hold_lock, "field 'holdTV'");
    target.colorSelectorVS = Utils.findRequiredViewAsType(source, R.id.bbcolor_selector_vs, "field 'colorSelectorVS'", ViewStub.class);
    target.recordPB = Utils.findRequiredViewAsType(source, R.id.mice_camera_recording_progress, "field 'recordPB'", AnimateHorizontalProgressBar.class);
    target.recordTimerVS = Utils.findRequiredViewAsType(source, R.id.mice_camera_record_timer, "field 'recordTimerVS'", ViewStub.class);
    target.guideVS = Utils.findRequiredViewAsType(source, R.id.mice_camera_guide_vs, "field 'guideVS'", ViewStub.class);
  }

  @Override
  public void unbind() {
    MiceCameraView target = this.target;
    // Clearing target first means a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordGL = null;
    target.mRoot = null;
    target.topMenuVS = null;
    target.labelTV = null;
    target.mBBCamera = null;
    target.filterBtn = null;
    target.mCameraRateBtn = null;
    target.mCameraRateTv = null;
    target.stickerBtn = null;
    target.mCameraBtn = null;
    target.holdTV = null;
    target.colorSelectorVS = null;
    target.recordPB = null;
    target.recordTimerVS = null;
    target.guideVS = null;

    // Removing the listener stops the button from keeping the target reachable through
    // clickRatioBtn.
    ratioBtnView.setOnClickListener(null);
    ratioBtnView = null;
  }
}
