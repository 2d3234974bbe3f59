/*
 * Wraps a layout that is a single RelativeLayout, exposing it both as the root and as webTimeout,
 * with no child lookups.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldevio.shop.R;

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
    // Attachment is left to the check below so the view is never added to parent twice. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.web_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebTimeoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused for webTimeout because findChildViewById searches only below it. A root
    // that is not a RelativeLayout throws ClassCastException here.
    RelativeLayout webTimeout = (RelativeLayout) rootView;

    return new WebTimeoutBinding((RelativeLayout) rootView, webTimeout);
  }
}
