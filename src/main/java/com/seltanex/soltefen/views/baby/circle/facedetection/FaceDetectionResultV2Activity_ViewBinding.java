/*
 * Binds the face-detection result activity's views to its fields and wires three click handlers,
 * then undoes all of it on unbind. The constructor looks up each required view by id under the
 * source view, casts it to the field's type where needed, and keeps the three clickable views so
 * their listeners can be removed later. Clicks reach upload, pressSkipBtn and onClickPause through
 * debouncing listeners. unbind can succeed only once, because it clears target first and a second
 * call then throws.
 */
package com.seltanex.soltefen.views.baby.circle.facedetection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.widgets.PressTextView;

public class FaceDetectionResultV2Activity_ViewBinding extends BaseActivityV2_ViewBinding {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  private FaceDetectionResultV2Activity target;

  private View btnFaceDetectionResultView;

  private View mTvSkipView;

  private View ivPauseView;

  public FaceDetectionResultV2Activity_ViewBinding(FaceDetectionResultV2Activity target) {
    // Binding from the activity alone searches the whole window, using its decor view as the
    // source.
    this(target, target.getWindow().getDecorView());
  }

  public FaceDetectionResultV2Activity_ViewBinding(final FaceDetectionResultV2Activity target,
      View source) {
    // The superclass binds its own fields first, and unbind calls it last, so base and subclass
    // bindings nest.
    super(target, source);

    this.target = target;

    View view;
    // The description string is used in the error thrown when the id is missing from the layout.
    target.pgbLoading = Utils.findRequiredView(source, R.id.pgbLoading, "field 'pgbLoading'");
    target.mRV = Utils.findRequiredViewAsType(source, R.id.face_detection_result_RV, "field 'mRV'", RecyclerView.class);
    target.mProgressTipsTV = Utils.findRequiredViewAsType(source, R.id.face_detection_progressTipsTV, "field 'mProgressTipsTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.face_detection_resultBtn, "field 'btnFaceDetectionResult' and method 'upload'");
    target.btnFaceDetectionResult = Utils.castView(view, R.id.face_detection_resultBtn, "field 'btnFaceDetectionResult'", PressTextView.class);
    btnFaceDetectionResultView = view;
    // The debouncing listener ignores a tap that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
    view = Utils.findRequiredView(source, R.id.face_detection_result_skip, "field 'mTvSkip' and method 'pressSkipBtn'");
    target.mTvSkip = Utils.castView(view, R.id.face_detection_result_skip, "field 'mTvSkip'", TextView.class);
    mTvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the skip handler receives the clicked view; the other two handlers take no
        // arguments.
        target.pressSkipBtn(p0);
      }
    });
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.pgbOrange = Utils.findRequiredView(source, R.id.pgbOrange, "field 'pgbOrange'");
    view = Utils.findRequiredView(source, R.id.ivPause, "field 'ivPause' and method 'onClickPause'");
    target.ivPause = Utils.castView(view, R.id.ivPause, "field 'ivPause'", ImageView.class);
    ivPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPause();
      }
    });
    target.tvPauseDownCount = Utils.findRequiredViewAsType(source, R.id.tvPauseDownCount, "field 'tvPauseDownCount'", TextView.class);
    target.ivEmpty = Utils.findRequiredView(source, R.id.ivEmpty, "field 'ivEmpty'");
    target.loFooter = Utils.findRequiredView(source, R.id.loFooter, "field 'loFooter'");
  }

  @Override
  public void unbind() {
    FaceDetectionResultV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields are nulled makes any later unbind hit the exception
    // above.
    this.target = null;

    target.pgbLoading = null;
    target.mRV = null;
    target.mProgressTipsTV = null;
    target.btnFaceDetectionResult = null;
    target.mTvSkip = null;
    target.tvProgress = null;
    target.pgbOrange = null;
    target.ivPause = null;
    target.tvPauseDownCount = null;
    target.ivEmpty = null;
    target.loFooter = null;

    // Each anonymous listener captures the activity, so removing it stops the view from keeping
    // the activity alive.
    btnFaceDetectionResultView.setOnClickListener(null);
    btnFaceDetectionResultView = null;
    mTvSkipView.setOnClickListener(null);
    mTvSkipView = null;
    ivPauseView.setOnClickListener(null);
    ivPauseView = null;

    super.unbind();
  }
}
