/*
 * Hooks a face-detection result row's root view up to its holder's longClick handler, and lets
 * that hookup be cleared exactly once.
 */
package com.seltanex.soltefen.views.cow2021.ai;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public final class NewUserFaceDetectionResultVH_ViewBinding implements Unbinder {
  private NewUserFaceDetectionResultVH target;

  private View itemRootClickView;

  public NewUserFaceDetectionResultVH_ViewBinding(final NewUserFaceDetectionResultVH target,
      View source) {
    this.target = target;

    View view;
    // Throws if the row layout lacks this id, so face_detection_result_item_root must exist in it.
    view = Utils.findRequiredView(source, R.id.face_detection_result_item_root, "method 'longClick'");
    itemRootClickView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's return value is passed straight back, so true consumes the long press.
        return target.longClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    itemRootClickView.setOnLongClickListener(null);
    itemRootClickView = null;
  }
}
