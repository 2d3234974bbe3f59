/*
 * Holds typed references to the coupons screen's views: an empty-state container, a list, a
 * toolbar and a tip text. inflate expands activity_shop_coupons and passes the root to bind. bind
 * finds each view by id and stores it in a final field. Callers then use getRoot as the content
 * view and read the public fields. bind throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;

public final class ActivityShopCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shopCouponsEmpty;

  @NonNull
  public final RecyclerView shopCouponsRv;

  @NonNull
  public final Toolbar shopCouponsTb;

  @NonNull
  public final TextView shopCouponsTip;

  private ActivityShopCouponsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shopCouponsEmpty, @NonNull RecyclerView shopCouponsRv,
      @NonNull Toolbar shopCouponsTb, @NonNull TextView shopCouponsTip) {
    this.rootView = rootView;
    this.shopCouponsEmpty = shopCouponsEmpty;
    this.shopCouponsRv = shopCouponsRv;
    this.shopCouponsTb = shopCouponsTb;
    this.shopCouponsTip = shopCouponsTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_* attributes in the XML are not applied, and the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still builds layout params for that parent's
    // type, and the view is added below only on request. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_shop_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopCouponsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves this labelled block, id still
    // holds the missing resource for the message below.
    missingId: {
      id = R.id.shop_coupons_empty;
      LinearLayout shopCouponsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (shopCouponsEmpty == null) {
        break missingId;
      }

      id = R.id.shop_coupons_rv;
      RecyclerView shopCouponsRv = ViewBindings.findChildViewById(rootView, id);
      if (shopCouponsRv == null) {
        break missingId;
      }

      id = R.id.shop_coupons_tb;
      Toolbar shopCouponsTb = ViewBindings.findChildViewById(rootView, id);
      if (shopCouponsTb == null) {
        break missingId;
      }

      id = R.id.shop_coupons_tip;
      TextView shopCouponsTip = ViewBindings.findChildViewById(rootView, id);
      if (shopCouponsTip == null) {
        break missingId;
      }

      return new ActivityShopCouponsBinding((LinearLayout) rootView, shopCouponsEmpty,
          shopCouponsRv, shopCouponsTb, shopCouponsTip);
    }
    // getResourceName returns the full package:id/entry form, so the message names the exact view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
