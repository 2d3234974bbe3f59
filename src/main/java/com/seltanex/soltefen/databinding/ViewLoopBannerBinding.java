/*
 * Wraps the view_loop_banner layout, a RelativeLayout root holding one RollPagerView found under
 * the ID view_pager. The inflate overloads build the tree and pass it to bind, which requires that
 * child and casts the root.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jude.rollviewpager.RollPagerView;
import com.seltanex.soltefen.R;

public final class ViewLoopBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RollPagerView viewPager;

  private ViewLoopBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RollPagerView viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves attaching to the code below so that bind receives the layout's own root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_loop_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoopBannerBinding bind(@NonNull View rootView) {
    // Only one child is required, so the check is a single if instead of a labeled block; its
    // absence throws with the resource name of view_pager.
    RollPagerView viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
    if (viewPager == null) {
      String missingId = rootView.getResources().getResourceName(R.id.view_pager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewLoopBannerBinding((RelativeLayout) rootView, viewPager);
  }
}
