/*
 * Wraps the empty-state layout for video cover details; its only bound view is the FrameLayout
 * root, and both inflate overloads end in bind.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;

public final class VideoCoverDetailEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private VideoCoverDetailEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCoverDetailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCoverDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; attaching happens afterwards, so
    // attachToParent true with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.video_cover_detail_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCoverDetailEmptyBinding bind(@NonNull View rootView) {
    // The root is the sole view bound, so this null check and the FrameLayout cast below, which
    // throws ClassCastException for another root type, are the whole validation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VideoCoverDetailEmptyBinding((FrameLayout) rootView);
  }
}
