/*
 * Holds typed references to the add, buy and save buttons and the shopping-cart label of a bottom
 * bar, plus the RelativeLayout root, which is exposed twice. Inflation goes through bind, which
 * checks the four children by id and fails with a NullPointerException naming the first one that
 * is absent.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;

public final class ShopSaveAndBuyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView btnSave;

  /**
   * Refers to the same object that getRoot returns, since bind assigns both from rootView.
   */
  @NonNull
  public final RelativeLayout calendarBottomBarRoot;

  @NonNull
  public final TextView shoppingCart;

  private ShopSaveAndBuyLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAdd,
      @NonNull TextView btnBuy, @NonNull TextView btnSave,
      @NonNull RelativeLayout calendarBottomBarRoot, @NonNull TextView shoppingCart) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBuy = btnBuy;
    this.btnSave = btnSave;
    this.calendarBottomBarRoot = calendarBottomBarRoot;
    this.shoppingCart = shoppingCart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopSaveAndBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopSaveAndBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_save_and_buy_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopSaveAndBuyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root fills this field with no lookup, because findChildViewById searches only
      // descendants and would never return the root. No id is assigned at this step, so a later
      // failure still reports its own id.
      RelativeLayout calendarBottomBarRoot = (RelativeLayout) rootView;

      id = R.id.shopping_cart;
      TextView shoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCart == null) {
        break missingId;
      }

      // The root and calendarBottomBarRoot receive the same cast view. A root that is not a
      // RelativeLayout has already failed with ClassCastException at the earlier cast.
      return new ShopSaveAndBuyLayoutBinding((RelativeLayout) rootView, btnAdd, btnBuy, btnSave,
          calendarBottomBarRoot, shoppingCart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
