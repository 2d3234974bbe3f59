/*
 * Wraps rich_footer_layout, whose root is itself a RichFooterFillLayout, so the root and the
 * single public field refer to the same view. inflate never attaches during inflation; the view is
 * added with addView afterwards, and only when asked. bind does no child lookups and only casts
 * the given view.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichFooterFillLayout;

public final class RichFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final RichFooterFillLayout rootView;

  @NonNull
  public final RichFooterFillLayout richFooterFillLayout;

  private RichFooterLayoutBinding(@NonNull RichFooterFillLayout rootView,
      @NonNull RichFooterFillLayout richFooterFillLayout) {
    this.rootView = rootView;
    this.richFooterFillLayout = richFooterFillLayout;
  }

  @Override
  @NonNull
  public RichFooterFillLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout parameters and the layout's own root is
    // returned. attachToParent then decides whether addView runs.
    View root = inflater.inflate(R.layout.rich_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichFooterLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound view, so a rootView of any other type fails here with a
    // ClassCastException.
    RichFooterFillLayout richFooterFillLayout = (RichFooterFillLayout) rootView;

    return new RichFooterLayoutBinding((RichFooterFillLayout) rootView, richFooterFillLayout);
  }
}
