/*
 * Connects the activity_search layout to typed view references. It follows the same path as the
 * other bindings: inflate builds the tree from the layout and passes its root to bind, which finds
 * each required view by ID or throws. Two of the children are included sub-layouts. Each one's
 * root view is wrapped in its own binding class, so callers reach those nested views through
 * searchNormalLayout and searchResultLayout rather than through fields of this class. The cancel
 * button, the MsgEditText input and the search icon are plain fields.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.pig2019.search.view.MsgEditText;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressTextView btnCancel;

  @NonNull
  public final MsgEditText etSearch;

  @NonNull
  public final ImageView searchIconImageView;

  /**
   * Holds a binding object, not a view; the included layout's root view is reached through its
   * getRoot.
   */
  @NonNull
  public final LayoutSearchNormalBinding searchNormalLayout;

  @NonNull
  public final LayoutSearchResultBinding searchResultLayout;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressTextView btnCancel, @NonNull MsgEditText etSearch,
      @NonNull ImageView searchIconImageView,
      @NonNull LayoutSearchNormalBinding searchNormalLayout,
      @NonNull LayoutSearchResultBinding searchResultLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.etSearch = etSearch;
    this.searchIconImageView = searchIconImageView;
    this.searchNormalLayout = searchNormalLayout;
    this.searchResultLayout = searchResultLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only shapes layout params; attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this labeled block with id left on the ID that failed, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.btn_cancel;
      PressTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.et_search;
      MsgEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.search_icon_image_view;
      ImageView searchIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchIconImageView == null) {
        break missingId;
      }

      id = R.id.search_normal_layout;
      // The included layout is fetched as a plain View because its ID belongs to the include's
      // root; its concrete type is settled by the nested binding.
      View searchNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchNormalLayout == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind always receives a real view and id
      // still names this include if the check failed.
      LayoutSearchNormalBinding binding_searchNormalLayout = LayoutSearchNormalBinding.bind(searchNormalLayout);

      id = R.id.search_result_layout;
      View searchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLayout == null) {
        break missingId;
      }
      LayoutSearchResultBinding binding_searchResultLayout = LayoutSearchResultBinding.bind(searchResultLayout);

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySearchBinding((ConstraintLayout) rootView, btnCancel, etSearch,
          searchIconImageView, binding_searchNormalLayout, binding_searchResultLayout);
    }
    // Example: if btn_cancel and et_search exist but search_icon_image_view does not, the
    // exception names search_icon_image_view and the nested layouts are never bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
