/*
 * Gives typed access to the fourteen views of the shop_create_order_goods_view layout, whose root
 * is a RelativeLayout. inflate builds the tree and hands its root to bind. bind finds thirteen
 * children by id, one after another, and leaves on the first absent one with a
 * NullPointerException naming it. The fourteenth reference, checkboxClickRoot, is the root itself,
 * so rootView and checkboxClickRoot are the same object in every binding this class returns. All
 * fields are final and set once in the private constructor.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;

public final class ShopCreateOrderGoodsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox btnSelect;

  /**
   * Same object as rootView, so anything set through either field, such as a click listener,
   * applies to the one view.
   */
  @NonNull
  public final RelativeLayout checkboxClickRoot;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView count2;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final TextView goodsDetail;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsOriginalPrice;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView inactiveItem;

  @NonNull
  public final TextView minus;

  @NonNull
  public final TextView plus;

  /**
   * Typed as plain View, so a view of any class carrying split_line satisfies the lookup.
   */
  @NonNull
  public final View splitLine;

  private ShopCreateOrderGoodsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox btnSelect, @NonNull RelativeLayout checkboxClickRoot,
      @NonNull TextView count, @NonNull TextView count2, @NonNull LinearLayout countLayout,
      @NonNull TextView goodsDetail, @NonNull TextView goodsName,
      @NonNull TextView goodsOriginalPrice, @NonNull TextView goodsPrice, @NonNull ImageView image,
      @NonNull TextView inactiveItem, @NonNull TextView minus, @NonNull TextView plus,
      @NonNull View splitLine) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.checkboxClickRoot = checkboxClickRoot;
    this.count = count;
    this.count2 = count2;
    this.countLayout = countLayout;
    this.goodsDetail = goodsDetail;
    this.goodsName = goodsName;
    this.goodsOriginalPrice = goodsOriginalPrice;
    this.goodsPrice = goodsPrice;
    this.image = image;
    this.inactiveItem = inactiveItem;
    this.minus = minus;
    this.plus = plus;
    this.splitLine = splitLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopCreateOrderGoodsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopCreateOrderGoodsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the RelativeLayout root itself, which both casts in bind
    // rely on.
    View root = inflater.inflate(R.layout.shop_create_order_goods_view, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopCreateOrderGoodsViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the id of the first one missing.
    int id;
    // Each failed lookup leaves id on its own value, so the exception names the first absent view
    // in this order; for example, with count and minus both missing, id is still count when the
    // block is left.
    missingId: {
      id = R.id.btn_select;
      CheckBox btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      // The root view itself is the checkbox click area.
      RelativeLayout checkboxClickRoot = (RelativeLayout) rootView;

      // The root cast just above runs before these lookups, so a root that is not a RelativeLayout
      // throws ClassCastException once btn_select has been found.
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.count2;
      TextView count2 = ViewBindings.findChildViewById(rootView, id);
      if (count2 == null) {
        break missingId;
      }

      id = R.id.count_layout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.goods_detail;
      TextView goodsDetail = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetail == null) {
        break missingId;
      }

      id = R.id.goods_name;
      TextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_original_price;
      TextView goodsOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsOriginalPrice == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.inactive_item;
      TextView inactiveItem = ViewBindings.findChildViewById(rootView, id);
      if (inactiveItem == null) {
        break missingId;
      }

      id = R.id.minus;
      TextView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      TextView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.split_line;
      // Nothing narrows the type here, so only absence, not the view's class, can make this lookup
      // fail.
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; rootView is passed both as the root and,
      // through checkboxClickRoot, as the click area.
      return new ShopCreateOrderGoodsViewBinding((RelativeLayout) rootView, btnSelect,
          checkboxClickRoot, count, count2, countLayout, goodsDetail, goodsName,
          goodsOriginalPrice, goodsPrice, image, inactiveItem, minus, plus, splitLine);
    }
    // id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "com.raldevio.shop:id/count2", not
    // the bare int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
