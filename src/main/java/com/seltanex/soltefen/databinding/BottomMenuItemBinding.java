/*
 * Binds one bottom_menu_item layout to final fields: a PressLinearLayout root holding an ImageView
 * and a TextView. Instances come from the inflate overloads, which both end in bind, or from
 * calling bind on an existing root. bind resolves the two children by id and throws
 * NullPointerException naming the first absent one.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressLinearLayout;

public final class BottomMenuItemBinding implements ViewBinding {
  @NonNull
  private final PressLinearLayout rootView;

  @NonNull
  public final ImageView bottomMenuItemIV;

  @NonNull
  public final PressLinearLayout bottomMenuItemRoot;

  @NonNull
  public final TextView bottomMenuItemTV;

  private BottomMenuItemBinding(@NonNull PressLinearLayout rootView,
      @NonNull ImageView bottomMenuItemIV, @NonNull PressLinearLayout bottomMenuItemRoot,
      @NonNull TextView bottomMenuItemTV) {
    this.rootView = rootView;
    this.bottomMenuItemIV = bottomMenuItemIV;
    this.bottomMenuItemRoot = bottomMenuItemRoot;
    this.bottomMenuItemTV = bottomMenuItemTV;
  }

  @Override
  @NonNull
  public PressLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the PressLinearLayout root is returned; a given parent still supplies
    // layout parameters, and attaching waits for the check below.
    View root = inflater.inflate(R.layout.bottom_menu_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMenuItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_menu_item_IV;
      ImageView bottomMenuItemIV = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuItemIV == null) {
        break missingId;
      }

      // The root itself fills bottomMenuItemRoot, making it the same object getRoot() returns; a
      // root of another type throws ClassCastException here, after the image lookup succeeds but
      // before the text lookup.
      PressLinearLayout bottomMenuItemRoot = (PressLinearLayout) rootView;

      id = R.id.bottom_menu_item_TV;
      TextView bottomMenuItemTV = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuItemTV == null) {
        break missingId;
      }

      return new BottomMenuItemBinding((PressLinearLayout) rootView, bottomMenuItemIV,
          bottomMenuItemRoot, bottomMenuItemTV);
    }
    // Reached only via break, so id names the failed lookup: bottom_menu_item_IV if the image is
    // absent, otherwise bottom_menu_item_TV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
