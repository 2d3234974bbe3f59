/*
 * Binds a layout whose only bound view is its LinearLayout root, exposed both as the root and as
 * vgMain. No child lookups happen, so binding fails only for a null or wrongly typed root.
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

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vgMain;

  private LoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout vgMain) {
    this.rootView = rootView;
    this.vgMain = vgMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step so inflate still
    // returns the layout's own root.
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into an exception with a clear message before the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is this view, so vgMain and rootView end up as the same LinearLayout.
    LinearLayout vgMain = (LinearLayout) rootView;

    return new LoadingLayoutBinding((LinearLayout) rootView, vgMain);
  }
}
