/*
 * Binds the item_simple_photo_grid_head layout, a LinearLayout root with a divider view and two
 * TextViews. Inflation passes the root to bind, which looks up the three children by id in field
 * order. Bind returns a binding with all three set, or throws naming the first id it could not
 * find.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ItemSimplePhotoGridHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View photoLocalGridItemDivide;

  @NonNull
  public final TextView photoLocalGridItemTitleBtn;

  @NonNull
  public final TextView photoLocalGridItemTitleTV;

  private ItemSimplePhotoGridHeadBinding(@NonNull LinearLayout rootView,
      @NonNull View photoLocalGridItemDivide, @NonNull TextView photoLocalGridItemTitleBtn,
      @NonNull TextView photoLocalGridItemTitleTV) {
    this.rootView = rootView;
    this.photoLocalGridItemDivide = photoLocalGridItemDivide;
    this.photoLocalGridItemTitleBtn = photoLocalGridItemTitleBtn;
    this.photoLocalGridItemTitleTV = photoLocalGridItemTitleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimplePhotoGridHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimplePhotoGridHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root matching layout params. The view is attached by
    // addView only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_simple_photo_grid_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimplePhotoGridHeadBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    // The divider is looked up first, so if the divider and either title view were both absent,
    // the message names photo_local_grid_item_divide.
    missingId: {
      id = R.id.photo_local_grid_item_divide;
      View photoLocalGridItemDivide = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalGridItemDivide == null) {
        break missingId;
      }

      id = R.id.photo_local_grid_item_titleBtn;
      TextView photoLocalGridItemTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalGridItemTitleBtn == null) {
        break missingId;
      }

      id = R.id.photo_local_grid_item_titleTV;
      TextView photoLocalGridItemTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalGridItemTitleTV == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ItemSimplePhotoGridHeadBinding((LinearLayout) rootView, photoLocalGridItemDivide,
          photoLocalGridItemTitleBtn, photoLocalGridItemTitleTV);
    }
    // The id left by the break is resolved to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
