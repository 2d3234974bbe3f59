/*
 * Binds the activity_reset_password layout, which exposes no child views, so the binding holds
 * only the root. inflate creates the tree and passes it to bind, which checks the root for null
 * and wraps it.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * Typed as View, so no cast is made and the layout's root may be of any class.
   */
  @NonNull
  private final View rootView;

  private ActivityResetPasswordBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure this method checks for.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityResetPasswordBinding(rootView);
  }
}
