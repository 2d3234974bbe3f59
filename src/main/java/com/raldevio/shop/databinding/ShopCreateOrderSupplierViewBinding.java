/*
 * Binds the shop_create_order_supplier_view layout, whose LinearLayout root holds two required
 * TextViews. inflate hands the new root to bind, which finds state and then supplier. It builds
 * the binding only if both exist and otherwise throws a NullPointerException with the missing
 * resource name.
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

public final class ShopCreateOrderSupplierViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView supplier;

  private ShopCreateOrderSupplierViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView state, @NonNull TextView supplier) {
    this.rootView = rootView;
    this.state = state;
    this.supplier = supplier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopCreateOrderSupplierViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopCreateOrderSupplierViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.shop_create_order_supplier_view, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopCreateOrderSupplierViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // If state is absent, supplier is never looked up and the message names state; if only
    // supplier is absent, id has moved on to supplier.
    missingId: {
      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.supplier;
      TextView supplier = ViewBindings.findChildViewById(rootView, id);
      if (supplier == null) {
        break missingId;
      }

      return new ShopCreateOrderSupplierViewBinding((LinearLayout) rootView, state, supplier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
