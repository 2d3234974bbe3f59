/*
 * Binds the delivery_address_item_view layout, a RelativeLayout root with four id-tagged children,
 * so callers reach those views without their own lookups. bind finds address, btn_edit, name and
 * phone by id, then builds the binding. The root is stored twice: as the private root returned by
 * getRoot, and as the public rootView field. A missing child makes bind throw a
 * NullPointerException carrying that child's resource name.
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

public final class DeliveryAddressItemViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public rootView field below holds the same view object.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  /**
   * Same view object as root, exposed as a public field; both come from the single view passed to
   * bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  private DeliveryAddressItemViewBinding(@NonNull RelativeLayout root, @NonNull TextView address,
      @NonNull ImageView btnEdit, @NonNull TextView name, @NonNull TextView phone,
      @NonNull RelativeLayout rootView) {
    this.root = root;
    this.address = address;
    this.btnEdit = btnEdit;
    this.name = name;
    this.phone = phone;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeliveryAddressItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryAddressItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delivery_address_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryAddressItemViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The id set before each lookup decides which name the throw below reports.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // This second cast of the same view feeds the rootView field, so root and rootView are one
      // object; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      return new DeliveryAddressItemViewBinding((RelativeLayout) rootView, address, btnEdit, name,
          phone, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
