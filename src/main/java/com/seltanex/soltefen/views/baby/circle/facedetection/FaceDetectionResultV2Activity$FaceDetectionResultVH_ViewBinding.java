/*
 * Connects a FaceDetectionResultVH to the views inside one grid item. The constructor finds each
 * required view in source, stores it in the holder's fields, and sends clicks and long clicks on
 * the item root to the holder's click and longClick. unbind undoes this once: it clears the fields
 * and the root's listeners so the holder no longer reaches the views.
 */
package com.seltanex.soltefen.views.baby.circle.facedetection;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class FaceDetectionResultV2Activity$FaceDetectionResultVH_ViewBinding implements Unbinder {
  private FaceDetectionResultV2Activity.FaceDetectionResultVH target;

  private View rootView;

  @UiThread
  public FaceDetectionResultV2Activity$FaceDetectionResultVH_ViewBinding(final FaceDetectionResultV2Activity.FaceDetectionResultVH target,
      View source) {
    this.target = target;

    View view;
    // One lookup of the root view fills mRoot and carries both listeners. The view is also kept in
    // rootView so unbind can detach those listeners later.
    view = Utils.findRequiredView(source, R.id.face_detection_result_item_root, "field 'mRoot', method 'click', and method 'longClick'");
    target.mRoot = Utils.castView(view, R.id.face_detection_result_item_root, "field 'mRoot'", RelativeLayout.class);
    rootView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat taps before they reach
    // target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClick(p0);
      }
    });
    target.mIV = Utils.findRequiredViewAsType(source, R.id.face_detection_result_item_IV, "field 'mIV'", ImageView.class);
    target.mTV = Utils.findRequiredViewAsType(source, R.id.face_detection_result_item_tv, "field 'mTV'", TextView.class);
    target.mCB = Utils.findRequiredViewAsType(source, R.id.face_detection_result_item_CB, "field 'mCB'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceDetectionResultV2Activity.FaceDetectionResultVH target = this.target;
    // A second unbind fails here rather than clearing a holder that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mIV = null;
    target.mTV = null;
    target.mCB = null;

    rootView.setOnClickListener(null);
    rootView.setOnLongClickListener(null);
    rootView = null;
  }
}
