/*
 * Binds R.layout.image2video_item_space, which exposes no child views. The binding only wraps the
 * root FrameLayout, so bind does no id lookups and has no missing-view path.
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

public final class Image2videoItemSpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private Image2videoItemSpaceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Image2videoItemSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Image2videoItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image2video_item_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Image2videoItemSpaceBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below, so this check stops a binding with a null root from
    // being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root element must be a FrameLayout, otherwise this cast throws ClassCastException.
    return new Image2videoItemSpaceBinding((FrameLayout) rootView);
  }
}
