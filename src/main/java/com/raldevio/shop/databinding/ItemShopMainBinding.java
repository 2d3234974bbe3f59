/*
 * Binds one item_shop_main entry under a ConstraintLayout root: an image, a nested text
 * ConstraintLayout, title, description, price, VIP price and unit TextViews, and a spacer view.
 * Inflate produces the unattached root, optionally adds it to a parent, and passes it to bind,
 * which looks up all eight children in a fixed order. The holder is built only when every lookup
 * succeeds; otherwise the id of the first missing child is reported in a NullPointerException.
 */
package com.raldevio.shop.databinding;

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

import com.raldevio.shop.R;

public final class ItemShopMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so whatever widget carries bottom_space is accepted.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView priceTextView;

  /**
   * A ConstraintLayout nested inside the root; the lookup's checked cast fails with
   * ClassCastException if the view with this id is of another layout class.
   */
  @NonNull
  public final ConstraintLayout textLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView unitTextView;

  @NonNull
  public final TextView vipPriceTextView;

  private ItemShopMainBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpace,
      @NonNull TextView descTextView, @NonNull ImageView imageView, @NonNull TextView priceTextView,
      @NonNull ConstraintLayout textLayout, @NonNull TextView titleTextView,
      @NonNull TextView unitTextView, @NonNull TextView vipPriceTextView) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.descTextView = descTextView;
    this.imageView = imageView;
    this.priceTextView = priceTextView;
    this.textLayout = textLayout;
    this.titleTextView = titleTextView;
    this.unitTextView = unitTextView;
    this.vipPriceTextView = vipPriceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the ConstraintLayout root itself; attachToParent true
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_shop_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopMainBinding bind(@NonNull View rootView) {
    // The body block allows the use of "return" statements instead of indenting the whole block
    int id;
    // Lookups run in field order, bottom_space through vip_price_text_view; a missing
    // price_text_view leaves id at R.id.price_text_view, and text_layout and the later views are
    // never searched for.
    missingId: {
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.desc_text_view;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.text_layout;
      ConstraintLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.unit_text_view;
      TextView unitTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitTextView == null) {
        break missingId;
      }

      id = R.id.vip_price_text_view;
      TextView vipPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (vipPriceTextView == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass, so a wrong root class shows up here as
      // ClassCastException rather than as a missing id.
      return new ItemShopMainBinding((ConstraintLayout) rootView, bottomSpace, descTextView,
          imageView, priceTextView, textLayout, titleTextView, unitTextView, vipPriceTextView);
    }
    // getResourceName converts the numeric id into its package:type/entry name, giving messages
    // like "Missing required view with ID: <package>:id/unit_text_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
