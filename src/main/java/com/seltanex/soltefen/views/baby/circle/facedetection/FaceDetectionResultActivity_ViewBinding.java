/*
 * Connects FaceDetectionResultActivity to its layout. The constructor assigns the list, two tip
 * texts, the result button and the skip text to the activity's fields. It routes taps on the
 * result button, the skip text and the report-error view to upload, pressSkipBtn and reportError.
 * unbind nulls those fields, detaches all three listeners and then releases the base binding;
 * calling it twice throws.
 */
package com.seltanex.soltefen.views.baby.circle.facedetection;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.widgets.PressTextView;

public class FaceDetectionResultActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private FaceDetectionResultActivity target;

  private View uploadBtnView;

  private View skipView;

  private View reportErrorView;

  public FaceDetectionResultActivity_ViewBinding(FaceDetectionResultActivity target) {
    // Binds against the window decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public FaceDetectionResultActivity_ViewBinding(final FaceDetectionResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another class, and names
    // the field in the message.
    target.mRV = Utils.findRequiredViewAsType(source, R.id.face_detection_result_RV, "field 'mRV'", RecyclerView.class);
    target.mResultTipsTV = Utils.findRequiredViewAsType(source, R.id.face_detection_resultTipsTV, "field 'mResultTipsTV'", TextView.class);
    target.mProgressTipsTV = Utils.findRequiredViewAsType(source, R.id.face_detection_progressTipsTV, "field 'mProgressTipsTV'", TextView.class);
    // The view is looked up once, then cast, so it serves as both btnFaceDetectionResult and the
    // click source for upload.
    view = Utils.findRequiredView(source, R.id.face_detection_resultBtn, "field 'btnFaceDetectionResult' and method 'upload'");
    target.btnFaceDetectionResult = Utils.castView(view, R.id.face_detection_resultBtn, "field 'btnFaceDetectionResult'", PressTextView.class);
    uploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
    view = Utils.findRequiredView(source, R.id.face_detection_result_skip, "field 'mTvSkip' and method 'pressSkipBtn'");
    target.mTvSkip = Utils.castView(view, R.id.face_detection_result_skip, "field 'mTvSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike upload, pressSkipBtn and reportError receive the tapped view.
        target.pressSkipBtn(p0);
      }
    });
    // The error view is only a click source with no field on the activity, so unbind clears just
    // the stored reference.
    view = Utils.findRequiredView(source, R.id.face_detection_result_error, "method 'reportError'");
    reportErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportError(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceDetectionResultActivity target = this.target;
    // A second unbind reaches this throw, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRV = null;
    target.mResultTipsTV = null;
    target.mProgressTipsTV = null;
    target.btnFaceDetectionResult = null;
    target.mTvSkip = null;

    // Listeners are detached so the views no longer call into the released activity.
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    reportErrorView.setOnClickListener(null);
    reportErrorView = null;

    super.unbind();
  }
}
