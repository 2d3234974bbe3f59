/*
 * Binds the vip_overflow_item layout, whose FrameLayout root holds one RoundImageView found by id.
 * inflate builds the tree and passes its root to bind. bind casts the root first, then looks up
 * the image and throws with the image's id name if it is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class VipOverflowItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vipOverflowItem;

  @NonNull
  public final RoundImageView vipOverflowItemIv;

  private VipOverflowItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout vipOverflowItem, @NonNull RoundImageView vipOverflowItemIv) {
    this.rootView = rootView;
    this.vipOverflowItem = vipOverflowItem;
    this.vipOverflowItemIv = vipOverflowItemIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipOverflowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipOverflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, but attachment is left to the addView call below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.vip_overflow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipOverflowItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // even when the image is present. This same object is stored as both rootView and
    // vipOverflowItem.
    FrameLayout vipOverflowItem = (FrameLayout) rootView;

    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.vip_overflow_item_iv;
      RoundImageView vipOverflowItemIv = ViewBindings.findChildViewById(rootView, id);
      if (vipOverflowItemIv == null) {
        break missingId;
      }

      return new VipOverflowItemBinding((FrameLayout) rootView, vipOverflowItem, vipOverflowItemIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
