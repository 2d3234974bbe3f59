/*
 * Holds typed references to the six child views of the shipment row layout and to its
 * RelativeLayout root, so callers need no repeated id lookups. Both inflate overloads end in bind.
 * bind resolves every child by id in a fixed order and builds the holder only when all six are
 * found. The first id that resolves to nothing is turned into its resource name and thrown as a
 * NullPointerException, so a layout that drops or renames one of these views fails at bind time
 * rather than at first use.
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

public final class ShopOrderDetailShipmentViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomSplitLine;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView iconLocation;

  @NonNull
  public final ImageView more;

  @NonNull
  public final View topSplitLine;

  private ShopOrderDetailShipmentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomSplitLine, @NonNull TextView content, @NonNull TextView date,
      @NonNull ImageView iconLocation, @NonNull ImageView more, @NonNull View topSplitLine) {
    this.rootView = rootView;
    this.bottomSplitLine = bottomSplitLine;
    this.content = content;
    this.date = date;
    this.iconLocation = iconLocation;
    this.more = more;
    this.topSplitLine = topSplitLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopOrderDetailShipmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopOrderDetailShipmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params for the root while
    // attachment is left to the check below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.shop_order_detail_shipment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopOrderDetailShipmentViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup jumps straight to the error path with id still holding the missing view's
    // id. For example, if date is absent, id equals R.id.date when the block exits.
    missingId: {
      id = R.id.bottom_split_line;
      View bottomSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomSplitLine == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon_location;
      ImageView iconLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconLocation == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.top_split_line;
      View topSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (topSplitLine == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ShopOrderDetailShipmentViewBinding((RelativeLayout) rootView, bottomSplitLine,
          content, date, iconLocation, more, topSplitLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
