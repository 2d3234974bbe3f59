/*
 * Wraps a layout that is inflated directly into a caller-supplied parent, so the binding's root is
 * that parent and it exposes no child views.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.raldevio.shop.R;

public final class ShopPayOrderSplitViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ShopPayOrderSplitViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPayOrderSplitViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflater adds the layout's views to parent and returns
    // parent, which is why bind receives parent rather than a separate inflated root.
    inflater.inflate(R.layout.shop_pay_order_split_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ShopPayOrderSplitViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShopPayOrderSplitViewBinding(rootView);
  }
}
