/*
 * Holds the views of one item_shop_coupon row: the RelativeLayout root, exposed again as bgLayout,
 * plus text fields for id, currency symbol, end date and limitation, an AutoResizeTextView for the
 * discount and an expired ImageView. Both inflate overloads hand the unattached root to bind,
 * which resolves the six children in order and throws naming the first absent id.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;
import com.raldevio.shop.ui.widgets.AutoResizeTextView;

public final class ItemShopCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child view but the root itself, so bgLayout and getRoot always return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final TextView couponId;

  @NonNull
  public final TextView currencySymbol;

  /**
   * Declared as the custom AutoResizeTextView, so the lookup's checked cast rejects a plain
   * TextView carrying this id.
   */
  @NonNull
  public final AutoResizeTextView discount;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final ImageView expired;

  @NonNull
  public final TextView limitation;

  private ItemShopCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgLayout, @NonNull TextView couponId,
      @NonNull TextView currencySymbol, @NonNull AutoResizeTextView discount,
      @NonNull TextView endDate, @NonNull ImageView expired, @NonNull TextView limitation) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.couponId = couponId;
    this.currencySymbol = currencySymbol;
    this.discount = discount;
    this.endDate = endDate;
    this.expired = expired;
    this.limitation = limitation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned View as the layout root so bind can cast it; attaching
    // with a null parent would throw in addView.
    View root = inflater.inflate(R.layout.item_shop_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCouponBinding bind(@NonNull View rootView) {
    // The body block allows the use of "return" statements instead of indenting the whole block
    RelativeLayout bgLayout = (RelativeLayout) rootView;

    // bgLayout was cast from the root before any lookup, so a root that is not a RelativeLayout
    // fails with ClassCastException before a single id is checked.
    int id;
    // If coupon_id and currency_symbol resolve but discount is absent, the break leaves id at
    // R.id.discount and end_date, expired and limitation are skipped.
    missingId: {
      id = R.id.coupon_id;
      TextView couponId = ViewBindings.findChildViewById(rootView, id);
      if (couponId == null) {
        break missingId;
      }

      id = R.id.currency_symbol;
      TextView currencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbol == null) {
        break missingId;
      }

      id = R.id.discount;
      AutoResizeTextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.expired;
      ImageView expired = ViewBindings.findChildViewById(rootView, id);
      if (expired == null) {
        break missingId;
      }

      id = R.id.limitation;
      TextView limitation = ViewBindings.findChildViewById(rootView, id);
      if (limitation == null) {
        break missingId;
      }

      return new ItemShopCouponBinding((RelativeLayout) rootView, bgLayout, couponId,
          currencySymbol, discount, endDate, expired, limitation);
    }
    // The message carries the resolved resource name of the failed id, such as
    // "<package>:id/discount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
