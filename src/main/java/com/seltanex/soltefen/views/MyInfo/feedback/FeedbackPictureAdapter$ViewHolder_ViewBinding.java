/*
 * Binds the four child views of a feedback picture row onto a FeedbackPictureAdapter.ViewHolder by
 * resource id, and clears them again in unbind(). unbind() works once; after that the target is
 * gone and any further call throws.
 */
package com.seltanex.soltefen.views.MyInfo.feedback;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class FeedbackPictureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackPictureAdapter.ViewHolder target;

  @UiThread
  public FeedbackPictureAdapter$ViewHolder_ViewBinding(FeedbackPictureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source, so a layout missing any of these
    // four ids fails here rather than later through a null field.
    target.videoPlayer = Utils.findRequiredView(source, R.id.feedback_pic_video, "field 'videoPlayer'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.feedback_pic_iv, "field 'mImageView'", ImageView.class);
    target.mAdd = Utils.findRequiredView(source, R.id.feedback_pic_add, "field 'mAdd'");
    target.mDelete = Utils.findRequiredView(source, R.id.feedback_pic_delete, "field 'mDelete'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackPictureAdapter.ViewHolder target = this.target;
    // Taking the target and nulling it before clearing fields makes unbind one-shot: a second call
    // sees null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.mImageView = null;
    target.mAdd = null;
    target.mDelete = null;
  }
}
