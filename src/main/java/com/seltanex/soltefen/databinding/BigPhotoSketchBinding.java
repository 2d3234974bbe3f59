/*
 * Binds the big_photo_sketch layout, whose only bound view is its FrameLayout root; inflate hands
 * that root to bind, which wraps it without any child lookups.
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

public final class BigPhotoSketchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSketchImage;

  private BigPhotoSketchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSketchImage) {
    this.rootView = rootView;
    this.flSketchImage = flSketchImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigPhotoSketchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigPhotoSketchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.big_photo_sketch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigPhotoSketchBinding bind(@NonNull View rootView) {
    // This is the only check bind makes; a root that is not a FrameLayout fails at the casts below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flSketchImage is the root itself, so it and getRoot() return the same object.
    FrameLayout flSketchImage = (FrameLayout) rootView;

    return new BigPhotoSketchBinding((FrameLayout) rootView, flSketchImage);
  }
}
