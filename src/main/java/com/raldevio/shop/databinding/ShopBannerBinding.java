/*
 * Holds typed references to the views of the shop_banner layout so callers can reach them without
 * their own lookups. Either inflate overload inflates the layout and passes its root to bind. bind
 * finds each required child by id and stops at the first absent one with a NullPointerException
 * naming it. Otherwise it stores all eight children plus the ConstraintLayout root in final
 * fields, so a binding keeps pointing at the one view tree it was built from.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ShopBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final LinearLayout orderManagerLayout;

  @NonNull
  public final TextView orderManagerTextView;

  /**
   * The only non-framework widget type here; if the view carrying shop_banner is of another class,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BannerViewPager shopBanner;

  private ShopBannerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomTextView,
      @NonNull LinearLayout collectLayout, @NonNull LinearLayout couponLayout,
      @NonNull LinearLayout helpLayout, @NonNull LinearLayout menuLayout,
      @NonNull LinearLayout orderManagerLayout, @NonNull TextView orderManagerTextView,
      @NonNull BannerViewPager shopBanner) {
    this.rootView = rootView;
    this.bottomTextView = bottomTextView;
    this.collectLayout = collectLayout;
    this.couponLayout = couponLayout;
    this.helpLayout = helpLayout;
    this.menuLayout = menuLayout;
    this.orderManagerLayout = orderManagerLayout;
    this.orderManagerTextView = orderManagerTextView;
    this.shopBanner = shopBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-supplied layout parameters and stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs for its cast to ConstraintLayout; attaching is then done by hand.
    View root = inflater.inflate(R.layout.shop_banner, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // Lookups run in a fixed order, so with several views absent the exception names the earliest
    // one: if both collect_layout and shop_banner were missing, id would still hold collect_layout
    // when the block is left.
    missingId: {
      id = R.id.bottom_text_view;
      TextView bottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextView == null) {
        break missingId;
      }

      id = R.id.collect_layout;
      LinearLayout collectLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.help_layout;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.order_manager_layout;
      LinearLayout orderManagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderManagerLayout == null) {
        break missingId;
      }

      id = R.id.order_manager_text_view;
      TextView orderManagerTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderManagerTextView == null) {
        break missingId;
      }

      id = R.id.shop_banner;
      BannerViewPager shopBanner = ViewBindings.findChildViewById(rootView, id);
      if (shopBanner == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ShopBannerBinding((ConstraintLayout) rootView, bottomTextView, collectLayout,
          couponLayout, helpLayout, menuLayout, orderManagerLayout, orderManagerTextView,
          shopBanner);
    }
    // Runs only after a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "com.raldevio.shop:id/shop_banner",
    // rather than the bare int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
