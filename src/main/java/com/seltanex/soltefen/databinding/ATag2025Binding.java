/*
 * Wraps the a_tag_2025 layout, a lone FrameLayout root that is exposed both through getRoot() and
 * as rootFragment. Creation goes through inflate, then bind.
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

public final class ATag2025Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootFragment;

  private ATag2025Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFragment) {
    this.rootView = rootView;
    this.rootFragment = rootFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ATag2025Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ATag2025Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_tag_2025, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ATag2025Binding bind(@NonNull View rootView) {
    // Explicit guard, because @NonNull does not stop a null argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup and so no missing-view path. A root that is not a FrameLayout
    // throws ClassCastException here instead.
    FrameLayout rootFragment = (FrameLayout) rootView;

    return new ATag2025Binding((FrameLayout) rootView, rootFragment);
  }
}
