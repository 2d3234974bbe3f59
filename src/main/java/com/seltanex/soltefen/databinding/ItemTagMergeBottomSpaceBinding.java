/*
 * Wraps the item_tag_merge_bottom_space layout, which exposes no child views, so the binding only
 * holds and returns its ConstraintLayout root. inflate builds the view and passes it to bind,
 * which does no id lookups.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;

public final class ItemTagMergeBottomSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemTagMergeBottomSpaceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagMergeBottomSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagMergeBottomSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_merge_bottom_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagMergeBottomSpaceBinding bind(@NonNull View rootView) {
    // bind is public, so a null root from a direct caller is rejected here with the message
    // rootView, before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemTagMergeBottomSpaceBinding((ConstraintLayout) rootView);
  }
}
