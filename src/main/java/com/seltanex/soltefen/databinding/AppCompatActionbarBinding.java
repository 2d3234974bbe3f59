/*
 * Wraps the app_compat_actionbar layout, whose root is a Toolbar with no required children. bind
 * checks for null, casts the root, and stores it both as rootView and as the public actionBar.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;

public final class AppCompatActionbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Same object as rootView; there is no child lookup in this binding.
   */
  @NonNull
  public final Toolbar actionBar;

  private AppCompatActionbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar actionBar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static AppCompatActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppCompatActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The parent only resolves layout params, and attaching is done by
    // addView if requested.
    View root = inflater.inflate(R.layout.app_compat_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppCompatActionbarBinding bind(@NonNull View rootView) {
    // Needed because there are no child lookups: without this check, a null root would only fail
    // later, at the first use of actionBar.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a Toolbar, for example when binding a view from
    // another layout.
    Toolbar actionBar = (Toolbar) rootView;

    return new AppCompatActionbarBinding((Toolbar) rootView, actionBar);
  }
}
