/*
 * Binds the toolbar_dodo layout, whose root is an androidx Toolbar holding three ImageViews and
 * one TextView. inflate creates the tree, and bind checks iv_menu_1, iv_menu_2, iv_menu_3 and
 * tv_menu_1 in that order, throwing for the first one missing. The toolbar field and getRoot
 * return the same Toolbar instance.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ToolbarDodoBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivMenu1;

  @NonNull
  public final ImageView ivMenu2;

  @NonNull
  public final ImageView ivMenu3;

  /**
   * Filled from the root by a cast rather than an id lookup, so it is identical to rootView.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMenu1;

  private ToolbarDodoBinding(@NonNull Toolbar rootView, @NonNull ImageView ivMenu1,
      @NonNull ImageView ivMenu2, @NonNull ImageView ivMenu3, @NonNull Toolbar toolbar,
      @NonNull TextView tvMenu1) {
    this.rootView = rootView;
    this.ivMenu1 = ivMenu1;
    this.ivMenu2 = ivMenu2;
    this.ivMenu3 = ivMenu3;
    this.toolbar = toolbar;
    this.tvMenu1 = tvMenu1;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarDodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_dodo, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarDodoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_menu_1;
      ImageView ivMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu1 == null) {
        break missingId;
      }

      id = R.id.iv_menu_2;
      ImageView ivMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu2 == null) {
        break missingId;
      }

      id = R.id.iv_menu_3;
      ImageView ivMenu3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu3 == null) {
        break missingId;
      }

      // A root that is not a Toolbar throws ClassCastException here, after the three image lookups
      // have passed but before tv_menu_1 is checked.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tv_menu_1;
      TextView tvMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu1 == null) {
        break missingId;
      }

      return new ToolbarDodoBinding((Toolbar) rootView, ivMenu1, ivMenu2, ivMenu3, toolbar, tvMenu1);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
