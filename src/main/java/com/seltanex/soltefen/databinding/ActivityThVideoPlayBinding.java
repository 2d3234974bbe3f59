/*
 * Connects the activity_th_video_play layout to typed references. inflate builds the tree and
 * passes its root to bind. bind finds the back and download buttons, a progress bar and the
 * THVideo2022View player by ID. The FrameLayout root is exposed both through getRoot and as the
 * public rootLayout field. A missing required child stops bind with an exception naming that
 * child.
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

import com.h3c.video.views.THVideo2022View;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.PressImageView;

public final class ActivityThVideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final PressImageView btnDownload;

  /**
   * Same FrameLayout instance as the private rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppMainProgressBar thVideoPB;

  @NonNull
  public final THVideo2022View videoView;

  private ActivityThVideoPlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull PressImageView btnDownload, @NonNull FrameLayout rootLayout,
      @NonNull AppMainProgressBar thVideoPB, @NonNull THVideo2022View videoView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
    this.rootLayout = rootLayout;
    this.thVideoPB = thVideoPB;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_th_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id on the missing ID and exits this block.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_download;
      PressImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // Cast from the root, not looked up, since findChildViewById does not match the root itself;
      // a non-FrameLayout root fails here with ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.th_video_PB;
      AppMainProgressBar thVideoPB = ViewBindings.findChildViewById(rootView, id);
      if (thVideoPB == null) {
        break missingId;
      }

      id = R.id.video_view;
      THVideo2022View videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityThVideoPlayBinding((FrameLayout) rootView, btnBack, btnDownload,
          rootLayout, thVideoPB, videoView);
    }
    // Example: if btn_back and btn_download exist but th_video_PB does not, the message names
    // th_video_PB and video_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
