/*
 * Binds the create_order_address_view layout, a FrameLayout root holding two children: a
 * FrameLayout found by id, and an included select_address_layout that gets its own binding. bind
 * finds both by id, then passes the second one to CreateOrderSelectAddressViewBinding.bind, so a
 * single call checks the views of both layouts. Any missing id, in either layer, ends in a
 * NullPointerException that names it.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;

public final class CreateOrderAddressViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout addAddressLayout;

  /**
   * A nested binding rather than a View; its getRoot is the view found under select_address_layout
   * here.
   */
  @NonNull
  public final CreateOrderSelectAddressViewBinding selectAddressLayout;

  private CreateOrderAddressViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addAddressLayout,
      @NonNull CreateOrderSelectAddressViewBinding selectAddressLayout) {
    this.rootView = rootView;
    this.addAddressLayout = addAddressLayout;
    this.selectAddressLayout = selectAddressLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateOrderAddressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateOrderAddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_order_address_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateOrderAddressViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.add_address_layout;
      FrameLayout addAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAddressLayout == null) {
        break missingId;
      }

      id = R.id.select_address_layout;
      // Found as a plain View because its typed children are looked up by the nested bind call
      // below.
      View selectAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressLayout == null) {
        break missingId;
      }
      // Throws on its own, naming its own missing id, if the included layout lacks address, more,
      // name or phone, and it requires that view to be a RelativeLayout.
      CreateOrderSelectAddressViewBinding binding_selectAddressLayout = CreateOrderSelectAddressViewBinding.bind(selectAddressLayout);

      return new CreateOrderAddressViewBinding((FrameLayout) rootView, addAddressLayout,
          binding_selectAddressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
