/*
 * Wraps a layout whose root is itself the only bound view. bind casts the given root to
 * FrameLayout and stores it in both rootView and myInfoSettingFragment, so the two fields always
 * reference the same object and no child lookup can fail.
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

public final class MyinfoSettingActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout myInfoSettingFragment;

  private MyinfoSettingActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout myInfoSettingFragment) {
    this.rootView = rootView;
    this.myInfoSettingFragment = myInfoSettingFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyinfoSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyinfoSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, or addView below throws.
    View root = inflater.inflate(R.layout.myinfo_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyinfoSettingActivityBinding bind(@NonNull View rootView) {
    // Explicit check, because no lookup runs here to catch a null root. A root that is not a
    // FrameLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout myInfoSettingFragment = (FrameLayout) rootView;

    return new MyinfoSettingActivityBinding((FrameLayout) rootView, myInfoSettingFragment);
  }
}
