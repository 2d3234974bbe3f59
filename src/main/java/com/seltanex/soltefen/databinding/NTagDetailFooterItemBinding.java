/*
 * Binds the footer row of the tag detail screen, with a ConstraintLayout root holding a left
 * divider and a TextView. inflate builds R.layout.n_tag_detail_footer_item and passes it to bind.
 * bind checks both ids in order and returns the binding, or throws for the first one it cannot
 * find.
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

public final class NTagDetailFooterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View nTagDetailFootItemLeftDivider;

  @NonNull
  public final TextView tvAddDes;

  private NTagDetailFooterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View nTagDetailFootItemLeftDivider, @NonNull TextView tvAddDes) {
    this.rootView = rootView;
    this.nTagDetailFootItemLeftDivider = nTagDetailFootItemLeftDivider;
    this.tvAddDes = tvAddDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NTagDetailFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NTagDetailFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is done by addView when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.n_tag_detail_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run divider first, then tv_add_des. If the divider is missing, tv_add_des is never
   * searched, and the message names n_tag_detail_foot_item_left_divider.
   */
  @NonNull
  public static NTagDetailFooterItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.n_tag_detail_foot_item_left_divider;
      View nTagDetailFootItemLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (nTagDetailFootItemLeftDivider == null) {
        break missingId;
      }

      id = R.id.tv_add_des;
      TextView tvAddDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDes == null) {
        break missingId;
      }

      // Both views are non-null here; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new NTagDetailFooterItemBinding((ConstraintLayout) rootView,
          nTagDetailFootItemLeftDivider, tvAddDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
