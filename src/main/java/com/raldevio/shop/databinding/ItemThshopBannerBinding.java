/*
 * Wraps the item_thshop_banner layout: a ConstraintLayout root holding one ImageView,
 * itemShopBannerIv. Inflate passes the unattached root to bind, which looks up that single child
 * and throws a NullPointerException with its resource name if it is absent.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;

public final class ItemThshopBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemShopBannerIv;

  private ItemThshopBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemShopBannerIv) {
    this.rootView = rootView;
    this.itemShopBannerIv = itemShopBannerIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThshopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThshopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the layout root rather than parent, which bind needs; a
    // true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_thshop_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThshopBannerBinding bind(@NonNull View rootView) {
    // The body block allows the use of "return" statements instead of indenting the whole block
    int id;
    // There is only one lookup, so on a break id can only be R.id.item_shop_banner_iv.
    missingId: {
      id = R.id.item_shop_banner_iv;
      ImageView itemShopBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (itemShopBannerIv == null) {
        break missingId;
      }

      // The root cast runs after the lookup succeeds, so a non-ConstraintLayout root gives
      // ClassCastException, not the missing-view message.
      return new ItemThshopBannerBinding((ConstraintLayout) rootView, itemShopBannerIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
