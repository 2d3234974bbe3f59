/*
 * Holds the three TextViews of order_details_basic_info_view (date, order id and state) under a
 * LinearLayout root. Both inflate overloads produce the unattached root and delegate to bind,
 * which resolves the children in that order and either returns the holder or throws naming the
 * first missing id.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;

public final class OrderDetailsBasicInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView state;

  private OrderDetailsBasicInfoViewBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView orderId, @NonNull TextView state) {
    this.rootView = rootView;
    this.date = date;
    this.orderId = orderId;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsBasicInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailsBasicInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the LinearLayout itself while parent still supplies layout params;
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.order_details_basic_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsBasicInfoViewBinding bind(@NonNull View rootView) {
    // The body block allows the use of "return" statements instead of indenting the whole block
    int id;
    // When date resolves but order_id is absent, id stays R.id.order_id, state is skipped, and the
    // message names order_id.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // All three lookups passed; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new OrderDetailsBasicInfoViewBinding((LinearLayout) rootView, date, orderId, state);
    }
    // getResourceName supplies the readable package:type/entry name used in the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
