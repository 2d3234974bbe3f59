/*
 * Binds the qr_member_item layout, a RelativeLayout root holding one ImageView, to typed fields.
 * Either inflate overload passes the inflated root to bind, which throws a NullPointerException
 * naming the id when the image is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class QrMemberItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This refers to the same RelativeLayout as rootView, because bind casts the root instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout qrMemberItem;

  @NonNull
  public final ImageView qrMemberItemIv;

  private QrMemberItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout qrMemberItem, @NonNull ImageView qrMemberItemIv) {
    this.rootView = rootView;
    this.qrMemberItem = qrMemberItem;
    this.qrMemberItemIv = qrMemberItemIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qr_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrMemberItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when the image child is present.
    RelativeLayout qrMemberItem = (RelativeLayout) rootView;

    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.qr_member_item_iv;
      ImageView qrMemberItemIv = ViewBindings.findChildViewById(rootView, id);
      if (qrMemberItemIv == null) {
        break missingId;
      }

      return new QrMemberItemBinding((RelativeLayout) rootView, qrMemberItem, qrMemberItemIv);
    }
    // The name is in package:type/entry form, so the message ends in
    // "com.seltanex.soltefen:id/qr_member_item_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
