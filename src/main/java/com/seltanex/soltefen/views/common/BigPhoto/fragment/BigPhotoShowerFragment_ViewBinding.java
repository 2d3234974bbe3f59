/*
 * Wires the views of a BigPhotoShowerFragment from its inflated layout. The constructor looks up
 * each required view by resource id and stores it in the matching fragment field, and unbind
 * clears those fields again. findRequiredViewAsType fails if a view is absent or of another type,
 * and its message names the field. unbind may run only once, because it drops the target before
 * clearing.
 */
package com.seltanex.soltefen.views.common.BigPhoto.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public class BigPhotoShowerFragment_ViewBinding implements Unbinder {
  private BigPhotoShowerFragment target;

  public BigPhotoShowerFragment_ViewBinding(BigPhotoShowerFragment target, View source) {
    this.target = target;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.big_photo_shower_root, "field 'mRoot'", ViewGroup.class);
    target.mFlBigPhotoShowerVideo = Utils.findRequiredViewAsType(source, R.id.fl_big_photo_shower_video, "field 'mFlBigPhotoShowerVideo'", FrameLayout.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.album_big_photo_vp_item_giv, "field 'mPhotoView'", PhotoView.class);
    target.mPB = Utils.findRequiredViewAsType(source, R.id.big_photo_shower_PB, "field 'mPB'", AppMainProgressBar.class);
    target.processingTips = Utils.findRequiredView(source, R.id.big_shower_processing_tips, "field 'processingTips'");
  }

  @Override
  public void unbind() {
    BigPhotoShowerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mFlBigPhotoShowerVideo = null;
    target.mPhotoView = null;
    target.mPB = null;
    target.processingTips = null;
  }
}
