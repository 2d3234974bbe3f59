/*
 * Holds typed references to the views of the pm_shop_web_timeout layout: a LinearLayout root
 * holding two ImageViews and two TextViews. The inflate overloads inflate the layout unattached,
 * add it to the parent only when attachToParent is true, and then call bind. bind finds each child
 * by ID in a fixed order and builds the binding. If a child is missing, it throws a
 * NullPointerException whose message carries that child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;

public final class PmShopWebTimeoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSwitchBaby;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView webReload;

  @NonNull
  public final LinearLayout webTimeout;

  private PmShopWebTimeoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnSwitchBaby, @NonNull ImageView ivReload, @NonNull TextView tvTitle,
      @NonNull TextView webReload, @NonNull LinearLayout webTimeout) {
    this.rootView = rootView;
    this.btnSwitchBaby = btnSwitchBaby;
    this.ivReload = ivReload;
    this.tvTitle = tvTitle;
    this.webReload = webReload;
    this.webTimeout = webTimeout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PmShopWebTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view is detached and its XML layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PmShopWebTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView makes this return the inflated view and not the
    // parent. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.pm_shop_web_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PmShopWebTimeoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The views are checked in the order btnSwitchBaby, iv_reload, tvTitle, web_reload. id is set
    // before each lookup, so after a break it names the first view that was absent.
    missingId: {
      id = R.id.btnSwitchBaby;
      ImageView btnSwitchBaby = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchBaby == null) {
        break missingId;
      }

      id = R.id.iv_reload;
      ImageView ivReload = ViewBindings.findChildViewById(rootView, id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_reload;
      TextView webReload = ViewBindings.findChildViewById(rootView, id);
      if (webReload == null) {
        break missingId;
      }

      // webTimeout is not looked up: the root view is cast directly, and a non-LinearLayout root
      // throws ClassCastException.
      LinearLayout webTimeout = (LinearLayout) rootView;

      return new PmShopWebTimeoutBinding((LinearLayout) rootView, btnSwitchBaby, ivReload, tvTitle,
          webReload, webTimeout);
    }
    // The numeric ID is turned into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
