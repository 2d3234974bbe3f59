/*
 * Binds the shop_create_order_deliver_view layout, a FrameLayout root holding one required
 * TextView. inflate passes the new root to bind, which finds that TextView or throws.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;

public final class ShopCreateOrderDeliverViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deliver;

  private ShopCreateOrderDeliverViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deliver) {
    this.rootView = rootView;
    this.deliver = deliver;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopCreateOrderDeliverViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopCreateOrderDeliverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which the FrameLayout cast in bind
    // needs.
    View root = inflater.inflate(R.layout.shop_create_order_deliver_view, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopCreateOrderDeliverViewBinding bind(@NonNull View rootView) {
    // With one view to find, a single null check stands in for the labeled block used elsewhere;
    // the message gives the full resource name of deliver rather than its int value.
    int id = R.id.deliver;
    TextView deliver = ViewBindings.findChildViewById(rootView, id);
    if (deliver == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ShopCreateOrderDeliverViewBinding((FrameLayout) rootView, deliver);
  }
}
