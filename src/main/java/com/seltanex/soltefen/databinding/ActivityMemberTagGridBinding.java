/*
 * Binds a LinearLayout root with two icon views, a back image, an empty-state text, a
 * RecyclerView, a progress bar, a swipe-refresh layout, a search panel, a toolbar layout and a
 * shadow view. bind checks ten ids in field-name order and stops at the first absent one. It wraps
 * the panel view in a CowTagListItemGroupBinding, so callers reach the panel's content through
 * that nested binding.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.ActionBarIconView;
import com.seltanex.soltefen.widgets.PressImageView;

public final class ActivityMemberTagGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarIconView tagGridAdd;

  @NonNull
  public final PressImageView tagGridBack;

  @NonNull
  public final TextView tagGridEmpty;

  @NonNull
  public final RecyclerView tagGridList;

  @NonNull
  public final ProgressBar tagGridProgress;

  @NonNull
  public final SwipeRefreshLayout tagGridRefresh;

  /**
   * Same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final LinearLayout tagGridRoot;

  @NonNull
  public final ActionBarIconView tagGridSearch;

  /**
   * This field holds a nested binding, not a view. It is built from the view found under
   * tag_grid_search_panel.
   */
  @NonNull
  public final CowTagListItemGroupBinding tagGridSearchPanel;

  @NonNull
  public final LinearLayout tagGridToolbar;

  @NonNull
  public final View tagGridToolbarShadow;

  private ActivityMemberTagGridBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarIconView tagGridAdd, @NonNull PressImageView tagGridBack,
      @NonNull TextView tagGridEmpty, @NonNull RecyclerView tagGridList,
      @NonNull ProgressBar tagGridProgress, @NonNull SwipeRefreshLayout tagGridRefresh,
      @NonNull LinearLayout tagGridRoot, @NonNull ActionBarIconView tagGridSearch,
      @NonNull CowTagListItemGroupBinding tagGridSearchPanel, @NonNull LinearLayout tagGridToolbar,
      @NonNull View tagGridToolbarShadow) {
    this.rootView = rootView;
    this.tagGridAdd = tagGridAdd;
    this.tagGridBack = tagGridBack;
    this.tagGridEmpty = tagGridEmpty;
    this.tagGridList = tagGridList;
    this.tagGridProgress = tagGridProgress;
    this.tagGridRefresh = tagGridRefresh;
    this.tagGridRoot = tagGridRoot;
    this.tagGridSearch = tagGridSearch;
    this.tagGridSearchPanel = tagGridSearchPanel;
    this.tagGridToolbar = tagGridToolbar;
    this.tagGridToolbarShadow = tagGridToolbarShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberTagGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberTagGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters; it is attached here only if requested, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_member_tag_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberTagGridBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    // The check order decides which id is reported when several are absent. With both
    // tag_grid_list and tag_grid_toolbar absent, tag_grid_list is named.
    missingId: {
      id = R.id.tag_grid_add;
      ActionBarIconView tagGridAdd = ViewBindings.findChildViewById(rootView, id);
      if (tagGridAdd == null) {
        break missingId;
      }

      id = R.id.tag_grid_back;
      PressImageView tagGridBack = ViewBindings.findChildViewById(rootView, id);
      if (tagGridBack == null) {
        break missingId;
      }

      id = R.id.tag_grid_empty;
      TextView tagGridEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tagGridEmpty == null) {
        break missingId;
      }

      id = R.id.tag_grid_list;
      RecyclerView tagGridList = ViewBindings.findChildViewById(rootView, id);
      if (tagGridList == null) {
        break missingId;
      }

      id = R.id.tag_grid_progress;
      ProgressBar tagGridProgress = ViewBindings.findChildViewById(rootView, id);
      if (tagGridProgress == null) {
        break missingId;
      }

      id = R.id.tag_grid_refresh;
      SwipeRefreshLayout tagGridRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tagGridRefresh == null) {
        break missingId;
      }

      // This cast sits between the refresh and search lookups. A non-LinearLayout root with
      // tag_grid_list absent reports the missing id. The same root with only tag_grid_search
      // absent throws ClassCastException here instead.
      LinearLayout tagGridRoot = (LinearLayout) rootView;

      id = R.id.tag_grid_search;
      ActionBarIconView tagGridSearch = ViewBindings.findChildViewById(rootView, id);
      if (tagGridSearch == null) {
        break missingId;
      }

      id = R.id.tag_grid_search_panel;
      // Fetched as a plain View and checked only for presence. The next line stores the result of
      // wrapping it, not the view itself.
      View tagGridSearchPanel = ViewBindings.findChildViewById(rootView, id);
      if (tagGridSearchPanel == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged. It does so before
      // tag_grid_toolbar and tag_grid_toolbar_shadow are checked.
      CowTagListItemGroupBinding binding_tagGridSearchPanel = CowTagListItemGroupBinding.bind(tagGridSearchPanel);

      id = R.id.tag_grid_toolbar;
      LinearLayout tagGridToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tagGridToolbar == null) {
        break missingId;
      }

      id = R.id.tag_grid_toolbar_shadow;
      View tagGridToolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (tagGridToolbarShadow == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbours share a type,
      // such as the two ActionBarIconView and two LinearLayout values, so a swap would still
      // compile.
      return new ActivityMemberTagGridBinding((LinearLayout) rootView, tagGridAdd, tagGridBack,
          tagGridEmpty, tagGridList, tagGridProgress, tagGridRefresh, tagGridRoot, tagGridSearch,
          binding_tagGridSearchPanel, tagGridToolbar, tagGridToolbarShadow);
    }
    // id still holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
