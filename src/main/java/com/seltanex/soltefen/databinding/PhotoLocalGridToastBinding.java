/*
 * Gives typed access to the toast layout, whose only bound view is the LinearLayout root. That
 * root is exposed both through getRoot and as albumToastLayoutRoot, and no child ids are looked
 * up.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;

public final class PhotoLocalGridToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout albumToastLayoutRoot;

  private PhotoLocalGridToastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout albumToastLayoutRoot) {
    this.rootView = rootView;
    this.albumToastLayoutRoot = albumToastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoLocalGridToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoLocalGridToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind sees the toast's own root even when a parent is passed.
    View root = inflater.inflate(R.layout.photo_local_grid_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoLocalGridToastBinding bind(@NonNull View rootView) {
    // The only explicit check is on the root itself: a null root is reported as a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException. Because no child ids are
    // checked, this bind never raises the missing-view error.
    LinearLayout albumToastLayoutRoot = (LinearLayout) rootView;

    return new PhotoLocalGridToastBinding((LinearLayout) rootView, albumToastLayoutRoot);
  }
}
