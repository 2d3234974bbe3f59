/*
 * ButterKnife view binding for NAlbumBigPhotoVPItemFragment. The constructor finds each required
 * view by id, casts it and assigns it to the fragment's field, and routes clicks on the root to
 * clickRoot. unbind nulls those fields and removes the root listener. A second unbind throws.
 */
package com.seltanex.soltefen.views.album.big;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public class NAlbumBigPhotoVPItemFragment_ViewBinding implements Unbinder {
  private NAlbumBigPhotoVPItemFragment target;

  private View mRootView;

  public NAlbumBigPhotoVPItemFragment_ViewBinding(final NAlbumBigPhotoVPItemFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.album_big_photo_shower_root, "field 'mRoot' and method 'clickRoot'");
    target.mRoot = Utils.castView(view, R.id.album_big_photo_shower_root, "field 'mRoot'", ViewGroup.class);
    // The root view is kept so unbind can clear its click listener.
    mRootView = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding them
    // to clickRoot.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot();
      }
    });
    target.mPB = Utils.findRequiredViewAsType(source, R.id.album_big_photo_vp_item_pb, "field 'mPB'", AppMainProgressBar.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.album_big_photo_vp_item_giv, "field 'mPhotoView'", PhotoView.class);
    target.mVideoThumbnail = Utils.findRequiredViewAsType(source, R.id.album_big_photo_vp_item_video_thumb_iv, "field 'mVideoThumbnail'", ImageView.class);
    target.videoVS = Utils.findRequiredViewAsType(source, R.id.big_photo_video_vs, "field 'videoVS'", ViewStub.class);
    target.sketchVS = Utils.findRequiredViewAsType(source, R.id.big_photo_sketch_vs, "field 'sketchVS'", ViewStub.class);
  }

  @Override
  public void unbind() {
    NAlbumBigPhotoVPItemFragment target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mPB = null;
    target.mPhotoView = null;
    target.mVideoThumbnail = null;
    target.videoVS = null;
    target.sketchVS = null;

    mRootView.setOnClickListener(null);
    mRootView = null;
  }
}
