/*
 * Inflates or wraps the big-photo pager item layout, whose root is a RelativeLayout, and exposes
 * its photo view, progress bar, video thumbnail image and two view stubs as final fields. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order and builds the
 * binding only when all five are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class NAlbumBigPhotoVpItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both, so the root can be reached
   * under this name as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout albumBigPhotoShowerRoot;

  @NonNull
  public final PhotoView albumBigPhotoVpItemGiv;

  @NonNull
  public final AppMainProgressBar albumBigPhotoVpItemPb;

  @NonNull
  public final ImageView albumBigPhotoVpItemVideoThumbIv;

  /**
   * A ViewStub removes itself from its parent when inflated, so after that this field no longer
   * refers to an attached view.
   */
  @NonNull
  public final ViewStub bigPhotoSketchVs;

  @NonNull
  public final ViewStub bigPhotoVideoVs;

  private NAlbumBigPhotoVpItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout albumBigPhotoShowerRoot, @NonNull PhotoView albumBigPhotoVpItemGiv,
      @NonNull AppMainProgressBar albumBigPhotoVpItemPb,
      @NonNull ImageView albumBigPhotoVpItemVideoThumbIv, @NonNull ViewStub bigPhotoSketchVs,
      @NonNull ViewStub bigPhotoVideoVs) {
    this.rootView = rootView;
    this.albumBigPhotoShowerRoot = albumBigPhotoShowerRoot;
    this.albumBigPhotoVpItemGiv = albumBigPhotoVpItemGiv;
    this.albumBigPhotoVpItemPb = albumBigPhotoVpItemPb;
    this.albumBigPhotoVpItemVideoThumbIv = albumBigPhotoVpItemVideoThumbIv;
    this.bigPhotoSketchVs = bigPhotoSketchVs;
    this.bigPhotoVideoVs = bigPhotoVideoVs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NAlbumBigPhotoVpItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NAlbumBigPhotoVpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while the flag
    // below decides attachment. When attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.n_album_big_photo_vp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NAlbumBigPhotoVpItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The root is this view itself, so it is cast rather than looked up. A root that is not a
      // RelativeLayout throws ClassCastException before any lookup runs.
      RelativeLayout albumBigPhotoShowerRoot = (RelativeLayout) rootView;

      id = R.id.album_big_photo_vp_item_giv;
      // findChildViewById searches only beneath rootView, so an id placed on the root itself would
      // not be found.
      PhotoView albumBigPhotoVpItemGiv = ViewBindings.findChildViewById(rootView, id);
      if (albumBigPhotoVpItemGiv == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are missing the message names the
      // earliest one. For example, if both the progress bar and big_photo_video_vs are absent, the
      // exception cites the progress bar's id.
      id = R.id.album_big_photo_vp_item_pb;
      AppMainProgressBar albumBigPhotoVpItemPb = ViewBindings.findChildViewById(rootView, id);
      if (albumBigPhotoVpItemPb == null) {
        break missingId;
      }

      id = R.id.album_big_photo_vp_item_video_thumb_iv;
      ImageView albumBigPhotoVpItemVideoThumbIv = ViewBindings.findChildViewById(rootView, id);
      if (albumBigPhotoVpItemVideoThumbIv == null) {
        break missingId;
      }

      id = R.id.big_photo_sketch_vs;
      ViewStub bigPhotoSketchVs = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotoSketchVs == null) {
        break missingId;
      }

      id = R.id.big_photo_video_vs;
      ViewStub bigPhotoVideoVs = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotoVideoVs == null) {
        break missingId;
      }

      return new NAlbumBigPhotoVpItemBinding((RelativeLayout) rootView, albumBigPhotoShowerRoot,
          albumBigPhotoVpItemGiv, albumBigPhotoVpItemPb, albumBigPhotoVpItemVideoThumbIv,
          bigPhotoSketchVs, bigPhotoVideoVs);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
