/*
 * Binds the item_shop_entry layout: a ConstraintLayout root holding an inner ConstraintLayout
 * body, a CardView around an image, a title text, a PressTextView and two Space views. Either
 * inflate overload produces the tree and passes it to bind. Bind resolves all seven children by id
 * in field order and stops at the first one missing, throwing with its resource name. On success
 * the constructor stores every reference in final fields, so callers read them directly, and
 * getRoot returns the outer layout.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ItemShopEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space endSpace;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView imageViewRoot;

  @NonNull
  public final ConstraintLayout itemShopEntryBody;

  @NonNull
  public final Space startSpace;

  @NonNull
  public final PressTextView startTextView;

  @NonNull
  public final TextView titleTextView;

  private ItemShopEntryBinding(@NonNull ConstraintLayout rootView, @NonNull Space endSpace,
      @NonNull ImageView imageView, @NonNull CardView imageViewRoot,
      @NonNull ConstraintLayout itemShopEntryBody, @NonNull Space startSpace,
      @NonNull PressTextView startTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.endSpace = endSpace;
    this.imageView = imageView;
    this.imageViewRoot = imageViewRoot;
    this.itemShopEntryBody = itemShopEntryBody;
    this.startSpace = startSpace;
    this.startTextView = startTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching. Attachment comes only from addView when
    // attachToParent is true, so a null parent is not allowed in that case.
    View root = inflater.inflate(R.layout.item_shop_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopEntryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    // Each lookup searches below the root, so a view nested inside another, such as an image
    // within a card, is still found. Order matters only for which id is reported: if end_space and
    // title_text_view were both absent, the message names end_space.
    missingId: {
      id = R.id.end_space;
      Space endSpace = ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_root;
      CardView imageViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRoot == null) {
        break missingId;
      }

      id = R.id.item_shop_entry_body;
      ConstraintLayout itemShopEntryBody = ViewBindings.findChildViewById(rootView, id);
      if (itemShopEntryBody == null) {
        break missingId;
      }

      id = R.id.start_space;
      Space startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      id = R.id.start_text_view;
      PressTextView startTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's outer view to be a ConstraintLayout. itemShopEntryBody is a
      // separate, inner ConstraintLayout.
      return new ItemShopEntryBinding((ConstraintLayout) rootView, endSpace, imageView,
          imageViewRoot, itemShopEntryBody, startSpace, startTextView, titleTextView);
    }
    // getResourceName converts the id left by the break into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
