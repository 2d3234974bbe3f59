/*
 * Gives typed access to the views of one fullscreen item: a photo view, a thumbnail, a video view
 * and a progress bar, all under a RelativeLayout root. inflate always hands off to bind. bind
 * looks up four child ids in order and exposes the root itself as
 * localSelectorFullscreenFragmentRoot. If an id cannot be found, it throws a NullPointerException
 * naming the first one missing.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.h3c.video.views.THVideo2022View;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class PhotoLocalGridFullscreenFragmentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView albumPhoto;

  @NonNull
  public final RelativeLayout localSelectorFullscreenFragmentRoot;

  @NonNull
  public final ImageView photoLocalFullScreenThumb;

  @NonNull
  public final THVideo2022View photoLocalGridFullscreenVideoview;

  @NonNull
  public final AppMainProgressBar progressBar;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the five
   * fields is ever null.
   */
  private PhotoLocalGridFullscreenFragmentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView albumPhoto, @NonNull RelativeLayout localSelectorFullscreenFragmentRoot,
      @NonNull ImageView photoLocalFullScreenThumb,
      @NonNull THVideo2022View photoLocalGridFullscreenVideoview,
      @NonNull AppMainProgressBar progressBar) {
    this.rootView = rootView;
    this.albumPhoto = albumPhoto;
    this.localSelectorFullscreenFragmentRoot = localSelectorFullscreenFragmentRoot;
    this.photoLocalFullScreenThumb = photoLocalFullScreenThumb;
    this.photoLocalGridFullscreenVideoview = photoLocalGridFullscreenVideoview;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoLocalGridFullscreenFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoLocalGridFullscreenFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this point; attaching, when asked for, happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.photo_local_grid_fullscreen_fragment_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoLocalGridFullscreenFragmentItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.album_photo;
      PhotoView albumPhoto = ViewBindings.findChildViewById(rootView, id);
      if (albumPhoto == null) {
        break missingId;
      }

      // The root doubles as localSelectorFullscreenFragmentRoot. The cast fails with
      // ClassCastException for a non-RelativeLayout root, but only after album_photo has been
      // found.
      RelativeLayout localSelectorFullscreenFragmentRoot = (RelativeLayout) rootView;

      id = R.id.photo_local_full_screen_thumb;
      ImageView photoLocalFullScreenThumb = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalFullScreenThumb == null) {
        break missingId;
      }

      id = R.id.photo_local_grid_fullscreen_videoview;
      THVideo2022View photoLocalGridFullscreenVideoview = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalGridFullscreenVideoview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      AppMainProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView and localSelectorFullscreenFragmentRoot end up referring to the same
      // RelativeLayout.
      return new PhotoLocalGridFullscreenFragmentItemBinding((RelativeLayout) rootView, albumPhoto,
          localSelectorFullscreenFragmentRoot, photoLocalFullScreenThumb,
          photoLocalGridFullscreenVideoview, progressBar);
    }
    // Reports the full resource name of the id that broke out, e.g.
    // "com.seltanex.soltefen:id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
