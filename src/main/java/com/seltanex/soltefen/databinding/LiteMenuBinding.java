/*
 * Binds a layout that is a single LinearLayout with no looked-up children. Both the root and
 * liteMenuRoot refer to that same view, so code can use either name.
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

public final class LiteMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout liteMenuRoot;

  private LiteMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout liteMenuRoot) {
    this.rootView = rootView;
    this.liteMenuRoot = liteMenuRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiteMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiteMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so that root is always
    // the inflated LinearLayout.
    View root = inflater.inflate(R.layout.lite_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiteMenuBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject null before the cast, so this explicit
    // check supplies the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Not a lookup: the root itself is the view with this id, so this cast and the one below give
    // the same object.
    LinearLayout liteMenuRoot = (LinearLayout) rootView;

    return new LiteMenuBinding((LinearLayout) rootView, liteMenuRoot);
  }
}
