/*
 * Binds the shop main screen: a list, the swipe-to-refresh layout around it and a toolbar. inflate
 * expands activity_shop_main and calls bind. bind resolves each view by id and wraps the root and
 * all three views in one immutable object. A missing view stops binding with a
 * NullPointerException that carries the resource name.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;

public final class ActivityShopMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView shopRv;

  @NonNull
  public final SwipeRefreshLayout shopSrl;

  @NonNull
  public final Toolbar shopTb;

  private ActivityShopMainBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView shopRv,
      @NonNull SwipeRefreshLayout shopSrl, @NonNull Toolbar shopTb) {
    this.rootView = rootView;
    this.shopRv = shopRv;
    this.shopSrl = shopSrl;
    this.shopTb = shopTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML root's layout attributes are dropped, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the add below happens only when asked; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_shop_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order list, refresh layout, toolbar. Only the first missing one is
    // reported, even if several are absent.
    missingId: {
      id = R.id.shop_rv;
      RecyclerView shopRv = ViewBindings.findChildViewById(rootView, id);
      if (shopRv == null) {
        break missingId;
      }

      id = R.id.shop_srl;
      SwipeRefreshLayout shopSrl = ViewBindings.findChildViewById(rootView, id);
      if (shopSrl == null) {
        break missingId;
      }

      id = R.id.shop_tb;
      Toolbar shopTb = ViewBindings.findChildViewById(rootView, id);
      if (shopTb == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type raises
      // ClassCastException instead of the missing-view error.
      return new ActivityShopMainBinding((LinearLayout) rootView, shopRv, shopSrl, shopTb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
