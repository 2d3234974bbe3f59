/*
 * Binds the pay-order screen. The bound views are the toolbar, the order id and summary texts, the
 * buy button, the coupon count, and a row plus a selection image for each of four payment choices.
 * Two included sub-layouts are wrapped in their own binding objects. inflate expands
 * activity_shop_pay_order and calls bind. bind resolves the ids in alphabetical order and stops at
 * the first missing one. Nothing here changes view state: the object only gives callers typed,
 * non-null references after binding.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;

public final class ActivityShopPayOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each payment choice has a LinearLayout row paired with an ImageView marker of the same prefix:
   * alipay, paypal, stripe and wechat pay.
   */
  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final ImageView alipaySelect;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView couponCount;

  /**
   * Not a view but the nested binding of the included amount layout; its own root is reached
   * through its getRoot.
   */
  @NonNull
  public final ShopOrderDetailAmountViewBinding orderDetailAmountRoot;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final LinearLayout paypalLayout;

  @NonNull
  public final ImageView paypalSelect;

  @NonNull
  public final TextView prefixSummary;

  @NonNull
  public final LinearLayout stripeLayout;

  @NonNull
  public final ImageView stripeSelect;

  /**
   * Nested binding for the included card layout, built by that class's bind during this class's
   * bind.
   */
  @NonNull
  public final ShopStripeCardLayoutBinding stripeSubLayout;

  @NonNull
  public final TextView summary;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout wechatPayLayout;

  @NonNull
  public final ImageView wechatPaySelect;

  /**
   * Private, so instances come only from bind, which has already rejected every null view before
   * calling this.
   */
  private ActivityShopPayOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alipayLayout, @NonNull ImageView alipaySelect,
      @NonNull TextView btnBuy, @NonNull TextView couponCount,
      @NonNull ShopOrderDetailAmountViewBinding orderDetailAmountRoot, @NonNull TextView orderId,
      @NonNull LinearLayout paypalLayout, @NonNull ImageView paypalSelect,
      @NonNull TextView prefixSummary, @NonNull LinearLayout stripeLayout,
      @NonNull ImageView stripeSelect, @NonNull ShopStripeCardLayoutBinding stripeSubLayout,
      @NonNull TextView summary, @NonNull Toolbar toolbar, @NonNull LinearLayout wechatPayLayout,
      @NonNull ImageView wechatPaySelect) {
    this.rootView = rootView;
    this.alipayLayout = alipayLayout;
    this.alipaySelect = alipaySelect;
    this.btnBuy = btnBuy;
    this.couponCount = couponCount;
    this.orderDetailAmountRoot = orderDetailAmountRoot;
    this.orderId = orderId;
    this.paypalLayout = paypalLayout;
    this.paypalSelect = paypalSelect;
    this.prefixSummary = prefixSummary;
    this.stripeLayout = stripeLayout;
    this.stripeSelect = stripeSelect;
    this.stripeSubLayout = stripeSubLayout;
    this.summary = summary;
    this.toolbar = toolbar;
    this.wechatPayLayout = wechatPayLayout;
    this.wechatPaySelect = wechatPaySelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's XML layout attributes are not applied and the result
    // is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still sizes layout params for parent;
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_shop_pay_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopPayOrderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break carries the failing resource id to the exception
    // below. Example: if coupon_count is absent, alipay_layout, alipay_select and btn_buy succeed,
    // and the message names coupon_count.
    missingId: {
      id = R.id.alipay_layout;
      LinearLayout alipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.alipay_select;
      ImageView alipaySelect = ViewBindings.findChildViewById(rootView, id);
      if (alipaySelect == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.coupon_count;
      TextView couponCount = ViewBindings.findChildViewById(rootView, id);
      if (couponCount == null) {
        break missingId;
      }

      id = R.id.order_detail_amount_root;
      // The include is fetched as a plain View and then handed to the nested binding, which takes
      // over resolving its children.
      View orderDetailAmountRoot = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailAmountRoot == null) {
        break missingId;
      }
      // Whatever this nested bind checks runs here, before order_id and the later ids are looked
      // up.
      ShopOrderDetailAmountViewBinding binding_orderDetailAmountRoot = ShopOrderDetailAmountViewBinding.bind(orderDetailAmountRoot);

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.paypal_layout;
      LinearLayout paypalLayout = ViewBindings.findChildViewById(rootView, id);
      if (paypalLayout == null) {
        break missingId;
      }

      id = R.id.paypal_select;
      ImageView paypalSelect = ViewBindings.findChildViewById(rootView, id);
      if (paypalSelect == null) {
        break missingId;
      }

      id = R.id.prefix_summary;
      TextView prefixSummary = ViewBindings.findChildViewById(rootView, id);
      if (prefixSummary == null) {
        break missingId;
      }

      id = R.id.stripe_layout;
      LinearLayout stripeLayout = ViewBindings.findChildViewById(rootView, id);
      if (stripeLayout == null) {
        break missingId;
      }

      id = R.id.stripe_select;
      ImageView stripeSelect = ViewBindings.findChildViewById(rootView, id);
      if (stripeSelect == null) {
        break missingId;
      }

      id = R.id.stripe_sub_layout;
      // Same pattern as the amount view: only the include itself is checked for null here.
      View stripeSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (stripeSubLayout == null) {
        break missingId;
      }
      // The nested bind runs before summary, toolbar and the wechat pay views are looked up.
      ShopStripeCardLayoutBinding binding_stripeSubLayout = ShopStripeCardLayoutBinding.bind(stripeSubLayout);

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wechat_pay_layout;
      LinearLayout wechatPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatPayLayout == null) {
        break missingId;
      }

      id = R.id.wechat_pay_select;
      ImageView wechatPaySelect = ViewBindings.findChildViewById(rootView, id);
      if (wechatPaySelect == null) {
        break missingId;
      }

      // Nested bindings are passed where their views would be; the root cast assumes a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityShopPayOrderBinding((LinearLayout) rootView, alipayLayout, alipaySelect,
          btnBuy, couponCount, binding_orderDetailAmountRoot, orderId, paypalLayout, paypalSelect,
          prefixSummary, stripeLayout, stripeSelect, binding_stripeSubLayout, summary, toolbar,
          wechatPayLayout, wechatPaySelect);
    }
    // Only the first missing id is ever reported; later absent views surface only after this one
    // is added.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
