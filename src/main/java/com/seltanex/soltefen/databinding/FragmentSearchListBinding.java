/*
 * Gives typed access to the fragment_search_list layout: a ConstraintLayout root, a RecyclerView,
 * a SwipeRefreshLayout and a nested ItemSearchDateBinding for an included sub-layout. bind finds
 * the included layout's root by id and hands it to ItemSearchDateBinding.bind. This nested binding
 * is built before the other two children are looked up. The resulting objects go to the private
 * constructor.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class FragmentSearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding object rather than a view; reach the included views through its fields and its
   * getRoot().
   */
  @NonNull
  public final ItemSearchDateBinding layoutStickerDate;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srlSearch;

  private FragmentSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSearchDateBinding layoutStickerDate, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout srlSearch) {
    this.rootView = rootView;
    this.layoutStickerDate = layoutStickerDate;
    this.recyclerView = recyclerView;
    this.srlSearch = srlSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the ConstraintLayout root's XML layout parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToRoot is false, so the result is the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.layout_sticker_date;
      // Found as a plain View because it is only passed on to ItemSearchDateBinding.bind, which
      // resolves the included views from it.
      View layoutStickerDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickerDate == null) {
        break missingId;
      }
      // Runs before recycler_view and srl_search are checked, so any exception from the nested
      // bind propagates before those ids are examined.
      ItemSearchDateBinding binding_layoutStickerDate = ItemSearchDateBinding.bind(layoutStickerDate);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl_search;
      SwipeRefreshLayout srlSearch = ViewBindings.findChildViewById(rootView, id);
      if (srlSearch == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, after the nested binding and both child lookups have
      // succeeded.
      return new FragmentSearchListBinding((ConstraintLayout) rootView, binding_layoutStickerDate,
          recyclerView, srlSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
