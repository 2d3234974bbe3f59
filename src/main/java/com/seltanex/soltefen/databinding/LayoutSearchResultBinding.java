/*
 * Binds the search-result layout, a ConstraintLayout root holding a TabLayout and a ViewPager2.
 * inflate builds the tree and passes it to bind. bind finds both children by ID and then
 * constructs the binding. If either child is absent, a NullPointerException names the missing
 * resource ID.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.seltanex.soltefen.R;

/**
 * Holds direct references to the tab strip and pager, so callers can link them without repeated
 * findViewById calls.
 */
public final class LayoutSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private LayoutSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout parameters. Attaching follows when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tab layout is checked before the pager. If both are missing, only tab_layout is
      // reported, because the first break leaves id at that value.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reassigning id before each lookup is what lets the shared error path name the view that
      // actually failed.
      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after both lookups succeed; a different root type then
      // throws ClassCastException rather than the missing-view exception.
      return new LayoutSearchResultBinding((ConstraintLayout) rootView, tabLayout,
          viewPager2);
    }
    // getResourceName turns the stored integer into its package:id/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
