/*
 * Connects one face-result grid tile to its holder. The constructor looks up the root, image, text
 * and check views in the item view and stores them on the holder. It also sends taps and long
 * presses on the root to the holder's click and longClick. unbind undoes all of this once.
 */
package com.seltanex.soltefen.views.baby.circle.facedetection;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class FaceDetectionResultActivity$FaceDetectionResultVH_ViewBinding implements Unbinder {
  private FaceDetectionResultActivity.FaceDetectionResultVH target;

  private View view7f0a0535;

  @UiThread
  public FaceDetectionResultActivity$FaceDetectionResultVH_ViewBinding(
      final FaceDetectionResultActivity.FaceDetectionResultVH target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error that is raised when the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.face_detection_result_item_root, "field 'mRoot', method 'click', and method 'longClick'");
    target.mRoot = Utils.castView(view, R.id.face_detection_result_item_root, "field 'mRoot'", RelativeLayout.class);
    // Kept so that unbind can detach both listeners from the same view.
    view7f0a0535 = view;
    // Taps that arrive in quick succession are collapsed into one call to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's return value decides whether the long press is consumed.
        return target.longClick(p0);
      }
    });
    target.mIV = Utils.findRequiredViewAsType(source, R.id.face_detection_result_item_IV, "field 'mIV'", ImageView.class);
    target.mTV = Utils.findRequiredViewAsType(source, R.id.face_detection_result_item_tv, "field 'mTV'", TextView.class);
    target.mCB = Utils.findRequiredViewAsType(source, R.id.face_detection_result_item_CB, "field 'mCB'", ImageView.class);
  }

  @Override
  public void unbind() {
    FaceDetectionResultActivity.FaceDetectionResultVH target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mIV = null;
    target.mTV = null;
    target.mCB = null;

    view7f0a0535.setOnClickListener(null);
    view7f0a0535.setOnLongClickListener(null);
    view7f0a0535 = null;
  }
}
