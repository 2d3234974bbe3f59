/*
 * Wraps the shopping cart screen's layout. It holds a LinearLayout root, a toolbar, a
 * RecyclerView, two FrameLayouts, a bottom bar with a select-all CheckBox, total texts and a
 * create button. The inflate overloads create the tree from R.layout.activity_shop_cart and always
 * end in bind. bind resolves the nine children by ID in a fixed order and builds the instance only
 * when every one is present. Because the constructor is private, each instance holds non-null
 * views that are fixed for its lifetime.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ActivityShopCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCreate;

  /**
   * selectAll must be a CheckBox under its ID. A plain TextView or Button there fails the
   * assignment cast in bind.
   */
  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final RelativeLayout shopCartBottomBar;

  @NonNull
  public final FrameLayout shopCartEmpty;

  @NonNull
  public final FrameLayout shopCartLoading;

  @NonNull
  public final RecyclerView shopCartRv;

  @NonNull
  public final Toolbar shopCartTb;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalTitle;

  /**
   * Three TextView parameters, btnCreate, total and totalTitle, share a type, so swapping them
   * here or in bind would compile and bind the wrong views.
   */
  private ActivityShopCartBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCreate,
      @NonNull CheckBox selectAll, @NonNull RelativeLayout shopCartBottomBar,
      @NonNull FrameLayout shopCartEmpty, @NonNull FrameLayout shopCartLoading,
      @NonNull RecyclerView shopCartRv, @NonNull Toolbar shopCartTb, @NonNull TextView total,
      @NonNull TextView totalTitle) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.selectAll = selectAll;
    this.shopCartBottomBar = shopCartBottomBar;
    this.shopCartEmpty = shopCartEmpty;
    this.shopCartLoading = shopCartLoading;
    this.shopCartRv = shopCartRv;
    this.shopCartTb = shopCartTb;
    this.total = total;
    this.totalTitle = totalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. The manual addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_shop_cart, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopCartBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break exits this labeled block with id set to the view just tried. Passing every check
    // reaches the return, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first in this
      // sequence is reported.
      id = R.id.btn_create;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.select_all;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.shop_cart_bottom_bar;
      RelativeLayout shopCartBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (shopCartBottomBar == null) {
        break missingId;
      }

      id = R.id.shop_cart_empty;
      FrameLayout shopCartEmpty = ViewBindings.findChildViewById(rootView, id);
      if (shopCartEmpty == null) {
        break missingId;
      }

      id = R.id.shop_cart_loading;
      FrameLayout shopCartLoading = ViewBindings.findChildViewById(rootView, id);
      if (shopCartLoading == null) {
        break missingId;
      }

      id = R.id.shop_cart_rv;
      RecyclerView shopCartRv = ViewBindings.findChildViewById(rootView, id);
      if (shopCartRv == null) {
        break missingId;
      }

      id = R.id.shop_cart_tb;
      // The Toolbar here is the androidx appcompat class, so the view under R.id.shop_cart_tb must
      // be that type.
      Toolbar shopCartTb = ViewBindings.findChildViewById(rootView, id);
      if (shopCartTb == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_title;
      TextView totalTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout. The argument
      // order must match the constructor's parameters.
      return new ActivityShopCartBinding((LinearLayout) rootView, btnCreate, selectAll,
          shopCartBottomBar, shopCartEmpty, shopCartLoading, shopCartRv, shopCartTb, total,
          totalTitle);
    }
    // For example, if every view through shop_cart_tb is found but total is not, id is R.id.total
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
