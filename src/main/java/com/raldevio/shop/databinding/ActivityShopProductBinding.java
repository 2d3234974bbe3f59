/*
 * Binds the product screen. The views are a top bar with its text, a toolbar, a list, and a bottom
 * bar. The bottom bar holds the add, buy and cart actions, a price text, make and tip texts, and a
 * help container. inflate expands activity_shop_product and passes the root to bind. bind resolves
 * all twelve ids in alphabetical order. It builds the binding only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the id that failed.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;

public final class ActivityShopProductBinding implements ViewBinding {
  /**
   * The same object that bind casts; getRoot returns it already typed as LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shopProductAddBtn;

  /**
   * Field types must match the XML elements. findChildViewById casts its result to the requested
   * type, so a mismatched element fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RelativeLayout shopProductBottomBar;

  @NonNull
  public final TextView shopProductBottomMake;

  @NonNull
  public final TextView shopProductBottomTip;

  @NonNull
  public final TextView shopProductBuyBtn;

  @NonNull
  public final TextView shopProductCart;

  @NonNull
  public final FrameLayout shopProductHelp;

  @NonNull
  public final TextView shopProductPriceTv;

  @NonNull
  public final RecyclerView shopProductRv;

  @NonNull
  public final Toolbar shopProductTb;

  @NonNull
  public final RelativeLayout shopProductTopBar;

  @NonNull
  public final TextView shopProductTopBarTxt;

  /**
   * Private: reached only from bind after all twelve lookups returned non-null views.
   */
  private ActivityShopProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shopProductAddBtn, @NonNull RelativeLayout shopProductBottomBar,
      @NonNull TextView shopProductBottomMake, @NonNull TextView shopProductBottomTip,
      @NonNull TextView shopProductBuyBtn, @NonNull TextView shopProductCart,
      @NonNull FrameLayout shopProductHelp, @NonNull TextView shopProductPriceTv,
      @NonNull RecyclerView shopProductRv, @NonNull Toolbar shopProductTb,
      @NonNull RelativeLayout shopProductTopBar, @NonNull TextView shopProductTopBarTxt) {
    this.rootView = rootView;
    this.shopProductAddBtn = shopProductAddBtn;
    this.shopProductBottomBar = shopProductBottomBar;
    this.shopProductBottomMake = shopProductBottomMake;
    this.shopProductBottomTip = shopProductBottomTip;
    this.shopProductBuyBtn = shopProductBuyBtn;
    this.shopProductCart = shopProductCart;
    this.shopProductHelp = shopProductHelp;
    this.shopProductPriceTv = shopProductPriceTv;
    this.shopProductRv = shopProductRv;
    this.shopProductTb = shopProductTb;
    this.shopProductTopBar = shopProductTopBar;
    this.shopProductTopBarTxt = shopProductTopBarTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the XML root's layout attributes are discarded and the caller attaches the
    // view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so layout params are built for parent without adding; addView below runs
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shop_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopProductBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches every descendant of the root but not the root itself. Views
    // nested inside the bars, such as the top bar text, are found directly from the root.
    missingId: {
      id = R.id.shop_product_add_btn;
      TextView shopProductAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (shopProductAddBtn == null) {
        break missingId;
      }

      id = R.id.shop_product_bottom_bar;
      RelativeLayout shopProductBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (shopProductBottomBar == null) {
        break missingId;
      }

      id = R.id.shop_product_bottom_make;
      TextView shopProductBottomMake = ViewBindings.findChildViewById(rootView, id);
      if (shopProductBottomMake == null) {
        break missingId;
      }

      id = R.id.shop_product_bottom_tip;
      TextView shopProductBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (shopProductBottomTip == null) {
        break missingId;
      }

      id = R.id.shop_product_buy_btn;
      TextView shopProductBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (shopProductBuyBtn == null) {
        break missingId;
      }

      id = R.id.shop_product_cart;
      TextView shopProductCart = ViewBindings.findChildViewById(rootView, id);
      if (shopProductCart == null) {
        break missingId;
      }

      // Example: if shop_product_help is absent, the six earlier lookups succeed, this one breaks
      // out with id = R.id.shop_product_help, and the list and toolbar are never searched.
      id = R.id.shop_product_help;
      FrameLayout shopProductHelp = ViewBindings.findChildViewById(rootView, id);
      if (shopProductHelp == null) {
        break missingId;
      }

      id = R.id.shop_product_price_tv;
      TextView shopProductPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (shopProductPriceTv == null) {
        break missingId;
      }

      id = R.id.shop_product_rv;
      RecyclerView shopProductRv = ViewBindings.findChildViewById(rootView, id);
      if (shopProductRv == null) {
        break missingId;
      }

      id = R.id.shop_product_tb;
      Toolbar shopProductTb = ViewBindings.findChildViewById(rootView, id);
      if (shopProductTb == null) {
        break missingId;
      }

      id = R.id.shop_product_top_bar;
      RelativeLayout shopProductTopBar = ViewBindings.findChildViewById(rootView, id);
      if (shopProductTopBar == null) {
        break missingId;
      }

      id = R.id.shop_product_top_bar_txt;
      TextView shopProductTopBarTxt = ViewBindings.findChildViewById(rootView, id);
      if (shopProductTopBarTxt == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityShopProductBinding((LinearLayout) rootView, shopProductAddBtn,
          shopProductBottomBar, shopProductBottomMake, shopProductBottomTip, shopProductBuyBtn,
          shopProductCart, shopProductHelp, shopProductPriceTv, shopProductRv, shopProductTb,
          shopProductTopBar, shopProductTopBarTxt);
    }
    // Converts the failing int id into its full resource name so the exception text shows the
    // layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
