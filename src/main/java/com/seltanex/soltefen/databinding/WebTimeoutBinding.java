/*
 * Wraps a layout whose only bound view is its root RelativeLayout, built from
 * R.layout.web_timeout. With no child ids to resolve, bind cannot fail on a missing view; it only
 * checks for null and casts.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;

public final class WebTimeoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout webTimeout;

  private WebTimeoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout webTimeout) {
    this.rootView = rootView;
    this.webTimeout = webTimeout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebTimeoutBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts below and yield a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // webTimeout and rootView are the same object, and the cast throws ClassCastException if the
    // root is not a RelativeLayout.
    RelativeLayout webTimeout = (RelativeLayout) rootView;

    return new WebTimeoutBinding((RelativeLayout) rootView, webTimeout);
  }
}
