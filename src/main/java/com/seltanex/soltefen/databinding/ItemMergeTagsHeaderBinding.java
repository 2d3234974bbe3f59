/*
 * Binds the item_merge_tags_header layout, whose ConstraintLayout root holds one required
 * TextView, chooseTipTextView. inflate builds the tree and passes the root to bind. bind looks
 * that view up by ID and either returns the binding or throws a NullPointerException naming the
 * missing ID.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ItemMergeTagsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null on a constructed binding, because the only constructor call comes after bind's null
   * check.
   */
  @NonNull
  public final TextView chooseTipTextView;

  private ItemMergeTagsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseTipTextView) {
    this.rootView = rootView;
    this.chooseTipTextView = chooseTipTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMergeTagsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMergeTagsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_merge_tags_header, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMergeTagsHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.choose_tip_text_view;
      TextView chooseTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (chooseTipTextView == null) {
        break missingId;
      }

      return new ItemMergeTagsHeaderBinding((ConstraintLayout) rootView, chooseTipTextView);
    }
    // With a single lookup, id can only be R.id.choose_tip_text_view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
