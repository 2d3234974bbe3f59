/*
 * Binds the photo_local_fullscreen_selected_photos_item layout, whose root must be a FrameLayout
 * holding an ImageView and a mask view. The inflate overloads hand the inflated view to bind,
 * which requires both children and throws if either is missing.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class PhotoLocalFullscreenSelectedPhotosItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView photoLocalFullscreenSpiIv;

  @NonNull
  public final View photoLocalFullscreenSpiMask;

  /**
   * Refers to the same object as rootView; bind fills both from the root, so any change made
   * through either field affects the one FrameLayout.
   */
  @NonNull
  public final FrameLayout photoLocalFullscreenSpiRoot;

  private PhotoLocalFullscreenSelectedPhotosItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView photoLocalFullscreenSpiIv, @NonNull View photoLocalFullscreenSpiMask,
      @NonNull FrameLayout photoLocalFullscreenSpiRoot) {
    this.rootView = rootView;
    this.photoLocalFullscreenSpiIv = photoLocalFullscreenSpiIv;
    this.photoLocalFullscreenSpiMask = photoLocalFullscreenSpiMask;
    this.photoLocalFullscreenSpiRoot = photoLocalFullscreenSpiRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoLocalFullscreenSelectedPhotosItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoLocalFullscreenSelectedPhotosItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item itself, which bind needs as its
    // root; attaching happens below.
    View root = inflater.inflate(R.layout.photo_local_fullscreen_selected_photos_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoLocalFullscreenSelectedPhotosItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks here with id naming the missing view, e.g.
    // R.id.photo_local_fullscreen_spi_mask when only the mask is absent.
    missingId: {
      id = R.id.photo_local_fullscreen_spi_iv;
      ImageView photoLocalFullscreenSpiIv = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalFullscreenSpiIv == null) {
        break missingId;
      }

      id = R.id.photo_local_fullscreen_spi_mask;
      View photoLocalFullscreenSpiMask = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalFullscreenSpiMask == null) {
        break missingId;
      }

      // The root is reused rather than looked up, because findChildViewById searches only below
      // rootView; the cast throws ClassCastException for a root that is not a FrameLayout.
      FrameLayout photoLocalFullscreenSpiRoot = (FrameLayout) rootView;

      return new PhotoLocalFullscreenSelectedPhotosItemBinding((FrameLayout) rootView,
          photoLocalFullscreenSpiIv, photoLocalFullscreenSpiMask, photoLocalFullscreenSpiRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
