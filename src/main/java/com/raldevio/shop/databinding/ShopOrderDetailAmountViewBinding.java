/*
 * Binds the shop_order_detail_amount_view layout: a LinearLayout root with five required
 * TextViews. inflate passes the new tree to bind, which looks them up in a fixed order. It either
 * builds the binding or throws a NullPointerException with the first missing resource name. Fields
 * are final, so a binding always refers to the tree it was built from.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;

public final class ShopOrderDetailAmountViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discountTotal;

  @NonNull
  public final TextView itemTotal;

  @NonNull
  public final TextView shippingTotal;

  @NonNull
  public final TextView titlePrice;

  @NonNull
  public final TextView total;

  private ShopOrderDetailAmountViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView discountTotal, @NonNull TextView itemTotal,
      @NonNull TextView shippingTotal, @NonNull TextView titlePrice, @NonNull TextView total) {
    this.rootView = rootView;
    this.discountTotal = discountTotal;
    this.itemTotal = itemTotal;
    this.shippingTotal = shippingTotal;
    this.titlePrice = titlePrice;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopOrderDetailAmountViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopOrderDetailAmountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.shop_order_detail_amount_view, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopOrderDetailAmountViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // The order is discount_total, item_total, shipping_total, title_price, total; if
    // shipping_total and total are both absent, the break after shipping_total leaves id there and
    // total is never searched.
    missingId: {
      id = R.id.discount_total;
      TextView discountTotal = ViewBindings.findChildViewById(rootView, id);
      if (discountTotal == null) {
        break missingId;
      }

      id = R.id.item_total;
      TextView itemTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemTotal == null) {
        break missingId;
      }

      id = R.id.shipping_total;
      TextView shippingTotal = ViewBindings.findChildViewById(rootView, id);
      if (shippingTotal == null) {
        break missingId;
      }

      id = R.id.title_price;
      TextView titlePrice = ViewBindings.findChildViewById(rootView, id);
      if (titlePrice == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all five children were found, so a wrong
      // root type surfaces as ClassCastException rather than as a missing-view error.
      return new ShopOrderDetailAmountViewBinding((LinearLayout) rootView, discountTotal,
          itemTotal, shippingTotal, titlePrice, total);
    }
    // Runs only after a break, with id on the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
