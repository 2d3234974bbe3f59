/*
 * Binds the item_notify_shop layout, whose root must be a ConstraintLayout, to three typed fields:
 * a TextView, a CardView and a RecyclerView. inflate builds the tree and bind resolves each child
 * by id. The binding is returned only when all three exist; otherwise bind throws with the
 * resource name of the first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ItemNotifyShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTabMineShop;

  @NonNull
  public final CardView shopLayout;

  @NonNull
  public final RecyclerView shopRecyclerView;

  private ItemNotifyShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTabMineShop, @NonNull CardView shopLayout,
      @NonNull RecyclerView shopRecyclerView) {
    this.rootView = rootView;
    this.btnTabMineShop = btnTabMineShop;
    this.shopLayout = shopLayout;
    this.shopRecyclerView = shopRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the returned root is detached and
    // carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by addView after
    // inflation instead, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.item_notify_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_tab_mine_shop;
      TextView btnTabMineShop = ViewBindings.findChildViewById(rootView, id);
      if (btnTabMineShop == null) {
        break missingId;
      }

      id = R.id.shop_layout;
      // Checked after btn_tab_mine_shop, so if both are missing the error names btn_tab_mine_shop.
      CardView shopLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopLayout == null) {
        break missingId;
      }

      id = R.id.shop_recycler_view;
      RecyclerView shopRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shopRecyclerView == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ItemNotifyShopBinding((ConstraintLayout) rootView, btnTabMineShop, shopLayout,
          shopRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
