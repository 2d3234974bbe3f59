/*
 * Holds typed references to the views of the big_photo_shower_fragment layout: a PhotoView, an
 * AppMainProgressBar, a TextView and a FrameLayout under a RelativeLayout root. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each required child by
 * ID and calls the private constructor only when all are found. If one is missing, it throws a
 * NullPointerException naming that view's ID instead of returning a binding.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class BigPhotoShowerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView albumBigPhotoVpItemGiv;

  @NonNull
  public final AppMainProgressBar bigPhotoShowerPB;

  @NonNull
  public final RelativeLayout bigPhotoShowerRoot;

  @NonNull
  public final TextView bigShowerProcessingTips;

  @NonNull
  public final FrameLayout flBigPhotoShowerVideo;

  private BigPhotoShowerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView albumBigPhotoVpItemGiv, @NonNull AppMainProgressBar bigPhotoShowerPB,
      @NonNull RelativeLayout bigPhotoShowerRoot, @NonNull TextView bigShowerProcessingTips,
      @NonNull FrameLayout flBigPhotoShowerVideo) {
    this.rootView = rootView;
    this.albumBigPhotoVpItemGiv = albumBigPhotoVpItemGiv;
    this.bigPhotoShowerPB = bigPhotoShowerPB;
    this.bigPhotoShowerRoot = bigPhotoShowerRoot;
    this.bigShowerProcessingTips = bigShowerProcessingTips;
    this.flBigPhotoShowerVideo = flBigPhotoShowerVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigPhotoShowerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigPhotoShowerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root rather than the
    // parent, which is what bind needs; the parent still shapes the root's layout params. When
    // attachToParent is true, parent must be non-null because it is attached by hand below.
    View root = inflater.inflate(R.layout.big_photo_shower_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigPhotoShowerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id
    // naming the view that failed; lookups run in field order and only the first absent one is
    // reported.
    missingId: {
      id = R.id.album_big_photo_vp_item_giv;
      PhotoView albumBigPhotoVpItemGiv = ViewBindings.findChildViewById(rootView, id);
      if (albumBigPhotoVpItemGiv == null) {
        break missingId;
      }

      id = R.id.big_photo_shower_PB;
      AppMainProgressBar bigPhotoShowerPB = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotoShowerPB == null) {
        break missingId;
      }

      // Taken by casting rather than searched, because findChildViewById looks only below
      // rootView; this field and rootView are the same RelativeLayout, and any other root class
      // throws ClassCastException here.
      RelativeLayout bigPhotoShowerRoot = (RelativeLayout) rootView;

      id = R.id.big_shower_processing_tips;
      TextView bigShowerProcessingTips = ViewBindings.findChildViewById(rootView, id);
      if (bigShowerProcessingTips == null) {
        break missingId;
      }

      id = R.id.fl_big_photo_shower_video;
      FrameLayout flBigPhotoShowerVideo = ViewBindings.findChildViewById(rootView, id);
      if (flBigPhotoShowerVideo == null) {
        break missingId;
      }

      return new BigPhotoShowerFragmentBinding((RelativeLayout) rootView, albumBigPhotoVpItemGiv,
          bigPhotoShowerPB, bigPhotoShowerRoot, bigShowerProcessingTips, flBigPhotoShowerVideo);
    }
    // The message looks like "Missing required view with ID:
    // com.seltanex.soltefen:id/big_photo_shower_PB".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
