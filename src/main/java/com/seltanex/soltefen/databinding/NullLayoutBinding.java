/*
 * Wraps the null_layout view, a FrameLayout with no bound children, and exposes the root both
 * through getRoot and as nullLayoutRoot; inflate builds the view and bind performs the cast.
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

public final class NullLayoutBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout nullLayoutRoot;

  private NullLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout nullLayoutRoot) {
    this.rootView = rootView;
    this.nullLayoutRoot = nullLayoutRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NullLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NullLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the FrameLayout root. addView below attaches it only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.null_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NullLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null view is rejected here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout nullLayoutRoot = (FrameLayout) rootView;

    return new NullLayoutBinding((FrameLayout) rootView, nullLayoutRoot);
  }
}
