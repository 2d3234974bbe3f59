/*
 * Connects FaceDetectionActivity to its layout. The constructor looks up each required view under
 * source and assigns it to the activity's fields. It also wires the stop, manual-upload and start
 * buttons to activity methods through debouncing click listeners. unbind reverses this: it nulls
 * the activity's fields and detaches the three listeners before passing on to the base binding,
 * and it may run only once per binding.
 */
package com.seltanex.soltefen.views.baby.circle.facedetection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.widgets.PressTextView;

public class FaceDetectionActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private FaceDetectionActivity target;

  /**
   * The button views are kept only so unbind can remove their click listeners; the activity's own
   * fields are cleared separately.
   */
  private View stopBtnView;

  private View manuallyUploadBtnView;

  private View startBtnView;

  /**
   * Binds against the activity's window decor view, so the content view must already be set or the
   * required lookups below throw.
   */
  public FaceDetectionActivity_ViewBinding(FaceDetectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceDetectionActivity_ViewBinding(final FaceDetectionActivity target, View source) {
    // The base binding resolves its own views first, against the same source view.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not of the
    // given class, and the quoted text names the field in the message.
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.facedetection_main_title, "field 'mainTitle'", TextView.class);
    target.mRadarIv = Utils.findRequiredViewAsType(source, R.id.facedetection_radarIV, "field 'mRadarIv'", ImageView.class);
    target.mPg1 = Utils.findRequiredViewAsType(source, R.id.facedetection_scanning_progress1, "field 'mPg1'", TextView.class);
    target.mPg2 = Utils.findRequiredViewAsType(source, R.id.facedetection_scanning_progress2, "field 'mPg2'", TextView.class);
    // The view is looked up once and then cast, so the same view serves as the typed mStopBtn
    // field and as the click source for stopScanning.
    view = Utils.findRequiredView(source, R.id.facedetection_stopBtn, "field 'mStopBtn' and method 'stopScanning'");
    target.mStopBtn = Utils.castView(view, R.id.facedetection_stopBtn, "field 'mStopBtn'", PressTextView.class);
    stopBtnView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks calls stopScanning
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopScanning();
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.tv_scan_empty_iv, "field 'emptyView'");
    target.emptyTV = Utils.findRequiredViewAsType(source, R.id.facedetection_no_photo_tips_tv, "field 'emptyTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.facedetection_manuallyUploadBtn, "field 'mManuallyUploadBtn' and method 'manuallyUpload'");
    target.mManuallyUploadBtn = Utils.castView(view, R.id.facedetection_manuallyUploadBtn, "field 'mManuallyUploadBtn'", PressTextView.class);
    manuallyUploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manuallyUpload();
      }
    });
    view = Utils.findRequiredView(source, R.id.facedetection_startBtn, "field 'mStartBtn' and method 'startBtnClick'");
    target.mStartBtn = Utils.castView(view, R.id.facedetection_startBtn, "field 'mStartBtn'", TextView.class);
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBtnClick();
      }
    });
    // The five image slots are collected in layout order iv1 to iv5; because each lookup is
    // required and throws instead of returning null, the filtered array always holds five entries.
    target.mIvs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.facedetection_iv1, "field 'mIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.facedetection_iv2, "field 'mIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.facedetection_iv3, "field 'mIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.facedetection_iv4, "field 'mIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.facedetection_iv5, "field 'mIvs'", ImageView.class));
  }

  @Override
  public void unbind() {
    FaceDetectionActivity target = this.target;
    // A second unbind call reaches this throw, because target is nulled just below on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.mRadarIv = null;
    target.mPg1 = null;
    target.mPg2 = null;
    target.mStopBtn = null;
    target.emptyView = null;
    target.emptyTV = null;
    target.mManuallyUploadBtn = null;
    target.mStartBtn = null;
    target.mIvs = null;

    // The listeners are detached so these views no longer call into the released activity.
    stopBtnView.setOnClickListener(null);
    stopBtnView = null;
    manuallyUploadBtnView.setOnClickListener(null);
    manuallyUploadBtnView = null;
    startBtnView.setOnClickListener(null);
    startBtnView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
