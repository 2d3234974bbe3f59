/*
 * Binds the video preview controls of rich_video_player_view: a delete button, a rounded
 * thumbnail, a play icon and a duration label. All are attached directly into a supplied parent.
 * inflate adds the views into parent and bind searches that parent, which becomes the root. The
 * four lookups run in order, and the first absent ID aborts bind with its resource name.
 */
package com.seltanex.soltefen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;
import com.noober.background.view.BLImageView;

public final class RichVideoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * btn_delete_res and imageView are the same IDs RichImageLayoutBinding uses; each bind only
   * searches below the rootView it is given.
   */
  @NonNull
  public final BLImageView btnDeleteRes;

  @NonNull
  public final RoundImageView imageView;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final TextView tvDuration;

  private RichVideoPlayerViewBinding(@NonNull View rootView, @NonNull BLImageView btnDeleteRes,
      @NonNull RoundImageView imageView, @NonNull ImageView imgPlay, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.btnDeleteRes = btnDeleteRes;
    this.imageView = imageView;
    this.imgPlay = imgPlay;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RichVideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected before inflating, since parent receives the views and also becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are added as children of parent, and parent is what bind searches and
    // stores as the root.
    inflater.inflate(R.layout.rich_video_player_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RichVideoPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its ID and breaks out to the shared throw. Any IDs after the first
    // missing one are never searched.
    missingId: {
      @SuppressLint("ResourceType") BLImageView btnDeleteRes = ViewBindings.findChildViewById(rootView, R.id.btn_delete_res);
      if (btnDeleteRes == null) {
        id = R.id.btn_delete_res;
        break missingId;
      }
      @SuppressLint("ResourceType") RoundImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }
      @SuppressLint("ResourceType") ImageView imgPlay = ViewBindings.findChildViewById(rootView, R.id.imgPlay);
      if (imgPlay == null) {
        id = R.id.imgPlay;
        break missingId;
      }
      // tvDuration is the last required view; the binding is built only once it is found.
      @SuppressLint("ResourceType") TextView tvDuration = ViewBindings.findChildViewById(rootView, R.id.tvDuration);
      if (tvDuration == null) {
        id = R.id.tvDuration;
        break missingId;
      }
      return new RichVideoPlayerViewBinding((View) rootView, btnDeleteRes, imageView, imgPlay,
          tvDuration);
    }
    // Converts the ID recorded at the failing lookup into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
