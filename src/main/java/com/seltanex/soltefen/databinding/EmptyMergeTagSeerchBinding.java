/*
 * Binds empty_merge_tag_seerch, whose root is a ConstraintLayout holding one required
 * LinearLayout, llEmptySearch. inflate creates the tree and bind resolves that single child. If
 * the child is absent, bind throws a NullPointerException that names ll_empty_search.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class EmptyMergeTagSeerchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEmptySearch;

  private EmptyMergeTagSeerchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEmptySearch) {
    this.rootView = rootView;
    this.llEmptySearch = llEmptySearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMergeTagSeerchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMergeTagSeerchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which runs only when attachToParent is true and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.empty_merge_tag_seerch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMergeTagSeerchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_empty_search;
      LinearLayout llEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (llEmptySearch == null) {
        break missingId;
      }

      // With only one lookup, id can only be ll_empty_search when the exception path runs. The
      // root must be a ConstraintLayout for this cast to succeed.
      return new EmptyMergeTagSeerchBinding((ConstraintLayout) rootView, llEmptySearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
