/*
 * Binds a list-item layout holding an image and a text. The layout is either inflated or taken as
 * an existing view, each required child is found by id, and the children are kept in final fields.
 * Both inflate overloads end in bind, the only caller of the private constructor, so an instance
 * exists only once every child view has been found.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class MiceTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView miceTagItem;

  /**
   * Same object as rootView under a public name; bind fills both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout root;

  private MiceTagItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView miceTagItem, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.icon = icon;
    this.miceTagItem = miceTagItem;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiceTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiceTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters;
    // attaching is the separate addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.mice_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiceTagItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mice_tag_item;
      TextView miceTagItem = ViewBindings.findChildViewById(rootView, id);
      if (miceTagItem == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after both children were found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new MiceTagItemBinding((ConstraintLayout) rootView, icon, miceTagItem, root);
    }
    // If both icon and mice_tag_item are absent, id still holds R.id.icon, because icon is checked
    // first, so only icon is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
