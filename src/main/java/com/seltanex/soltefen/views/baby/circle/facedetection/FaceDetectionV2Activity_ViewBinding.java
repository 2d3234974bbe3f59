/*
 * Binds five views of the face-detection start screen to the activity's fields and sends debounced
 * clicks on btnStart to startBtnClick. Only the start button gets a listener here; the activity
 * wires back and skip itself. unbind clears the fields and that listener and throws if called a
 * second time.
 */
package com.seltanex.soltefen.views.baby.circle.facedetection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class FaceDetectionV2Activity_ViewBinding extends BaseActivityV2_ViewBinding {
  private FaceDetectionV2Activity target;

  private View btnStartView;

  public FaceDetectionV2Activity_ViewBinding(FaceDetectionV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceDetectionV2Activity_ViewBinding(final FaceDetectionV2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws with its description string when the id is not in the layout under
    // source.
    target.btnBack = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnSkip = Utils.findRequiredView(source, R.id.btnSkip, "field 'btnSkip'");
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.ivAnim, "field 'ivAnim'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'startBtnClick'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", TextView.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    FaceDetectionV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above rather than touching fields
    // that are already null.
    this.target = null;

    target.btnBack = null;
    target.btnSkip = null;
    target.ivAnim = null;
    target.tvTitle = null;
    target.btnStart = null;

    // The listener captures the activity, so removing it stops the button from keeping the
    // activity alive.
    btnStartView.setOnClickListener(null);
    btnStartView = null;

    super.unbind();
  }
}
