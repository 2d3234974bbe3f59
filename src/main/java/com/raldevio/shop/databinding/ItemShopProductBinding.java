/*
 * Binds item_shop_product, a layout consisting of a single ImageView that is both the root and the
 * exposed itemShopProductIv, so bind only checks and casts.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldevio.shop.R;

public final class ItemShopProductBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView itemShopProductIv;

  private ItemShopProductBinding(@NonNull ImageView rootView,
      @NonNull ImageView itemShopProductIv) {
    this.rootView = rootView;
    this.itemShopProductIv = itemShopProductIv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopProductBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView", before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root that is not an ImageView throws ClassCastException here.
    ImageView itemShopProductIv = (ImageView) rootView;

    return new ItemShopProductBinding((ImageView) rootView, itemShopProductIv);
  }
}
