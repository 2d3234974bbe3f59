/*
 * Wraps the moment nav child layout, whose root is a single TextView exposed both as rootView and
 * as navSubLayoutTv. Bind does no id lookups, so it never reports a missing view.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;

public final class MomentNavChildLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView navSubLayoutTv;

  private MomentNavChildLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView navSubLayoutTv) {
    this.rootView = rootView;
    this.navSubLayoutTv = navSubLayoutTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentNavChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentNavChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_nav_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentNavChildLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point to the same object; a root that is not a TextView throws
    // ClassCastException.
    TextView navSubLayoutTv = (TextView) rootView;

    return new MomentNavChildLayoutBinding((TextView) rootView, navSubLayoutTv);
  }
}
