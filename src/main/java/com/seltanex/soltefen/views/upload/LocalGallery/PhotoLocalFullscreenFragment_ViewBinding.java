/*
 * Finds the photo view, progress bar and video player in the fragment's view and stores them in
 * the fragment's fields. unbind sets all three fields back to null, and calling it a second time
 * throws IllegalStateException.
 */
package com.seltanex.soltefen.views.upload.LocalGallery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.h3c.video.views.THVideo2022View;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public class PhotoLocalFullscreenFragment_ViewBinding implements Unbinder {
  private PhotoLocalFullscreenFragment target;

  public PhotoLocalFullscreenFragment_ViewBinding(PhotoLocalFullscreenFragment target,
      View source) {
    this.target = target;

    // All three ids must exist in the layout for images as well as videos. The fragment's image
    // path depends on the player being present, since it hides the player rather than checking for
    // it.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.album_photo, "field 'photoView'", PhotoView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", AppMainProgressBar.class);
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.photo_local_grid_fullscreen_videoview, "field 'mVideoPlayerView'", THVideo2022View.class);
  }

  @Override
  public void unbind() {
    PhotoLocalFullscreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.mProgressBar = null;
    target.mVideoPlayerView = null;
  }
}
