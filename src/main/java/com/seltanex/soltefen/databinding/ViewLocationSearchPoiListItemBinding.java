/*
 * Gives typed access to the ivArrow image and tvPoiName text of the
 * view_location_search_poi_list_item layout, whose root is a ConstraintLayout. The inflate
 * overloads create the tree, optionally add it to a parent, and pass it to bind, which verifies
 * both children before constructing the binding.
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

public final class ViewLocationSearchPoiListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvPoiName;

  private ViewLocationSearchPoiListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvPoiName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvPoiName = tvPoiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationSearchPoiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationSearchPoiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout parameters; if attachToParent
    // is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_location_search_poi_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationSearchPoiListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either yields its view or records its ID and exits; the code after the block
    // therefore runs only on failure and always throws.
    missingId: {
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, R.id.ivArrow);
      if (ivArrow == null) {
        id = R.id.ivArrow;
        break missingId;
      }

      TextView tvPoiName = ViewBindings.findChildViewById(rootView, R.id.tvPoiName);
      if (tvPoiName == null) {
        id = R.id.tvPoiName;
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // even when both children were found.
      return new ViewLocationSearchPoiListItemBinding((ConstraintLayout) rootView, ivArrow,
          tvPoiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
