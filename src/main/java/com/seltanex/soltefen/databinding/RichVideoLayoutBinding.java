/*
 * Attaches rich_video_layout into a given parent and keeps a typed reference to the
 * VideoPlayerView it contains. inflate adds the layout's views into parent and binds against that
 * parent. The root is therefore the parent, and the player must be found below it.
 */
package com.seltanex.soltefen.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RichEditor.VideoPlayerView;

public final class RichVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VideoPlayerView videoPlayerView;

  private RichVideoLayoutBinding(@NonNull View rootView,
      @NonNull VideoPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RichVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the inflater adds the views to parent and returns parent, which is why
    // bind is given parent directly.
    inflater.inflate(R.layout.rich_video_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RichVideoLayoutBinding bind(@NonNull View rootView) {
    @SuppressLint("ResourceType") VideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, R.id.videoPlayerView);
    // Failing here keeps videoPlayerView non-null for callers, and the message carries the ID's
    // resource name.
    if (videoPlayerView == null) {
      @SuppressLint("ResourceType") String missingId =
          rootView.getResources().getResourceName(R.id.videoPlayerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RichVideoLayoutBinding((View) rootView, videoPlayerView);
  }
}
