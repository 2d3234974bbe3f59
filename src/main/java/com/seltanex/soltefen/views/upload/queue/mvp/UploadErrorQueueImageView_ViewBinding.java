/*
 * Binds each view field of UploadErrorQueueImageView to its view by id, and unbind sets them back
 * to null. Binding stops with an exception if a required view is missing or has the wrong type.
 */
package com.seltanex.soltefen.views.upload.queue.mvp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class UploadErrorQueueImageView_ViewBinding implements Unbinder {
  private UploadErrorQueueImageView target;

  @UiThread
  public UploadErrorQueueImageView_ViewBinding(UploadErrorQueueImageView target) {
    // The target is also the root that is searched, since the cell inflates its layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public UploadErrorQueueImageView_ViewBinding(UploadErrorQueueImageView target, View source) {
    this.target = target;

    target.ivUploadThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_upload_thumbnail, "field 'ivUploadThumbnail'", ImageView.class);
    target.pbCircle = Utils.findRequiredViewAsType(source, R.id.pb_circle, "field 'pbCircle'", ProgressBar.class);
    target.tvUploadState = Utils.findRequiredViewAsType(source, R.id.tv_upload_state, "field 'tvUploadState'", TextView.class);
    target.imgFailed = Utils.findRequiredViewAsType(source, R.id.imgFailed, "field 'imgFailed'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    target.layoutUploadedFailedContent = Utils.findRequiredViewAsType(source, R.id.layoutUploadedFailedContent, "field 'layoutUploadedFailedContent'", LinearLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    // vMask is a plain View, so it is looked up without a type cast.
    target.vMask = Utils.findRequiredView(source, R.id.v_mask, "field 'vMask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadErrorQueueImageView target = this.target;
    // A second unbind call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUploadThumbnail = null;
    target.pbCircle = null;
    target.tvUploadState = null;
    target.imgFailed = null;
    target.imgDelete = null;
    target.layoutUploadedFailedContent = null;
    target.tvDuration = null;
    target.vMask = null;
  }
}
