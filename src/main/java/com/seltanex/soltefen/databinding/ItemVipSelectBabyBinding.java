/*
 * Binds the item_vip_select_baby layout, a LinearLayout root with three ImageViews and three
 * TextViews, to public fields. inflate creates the tree and calls bind, which looks up the six
 * children by id in order, throws naming the first missing one, and otherwise builds the binding.
 * vipSelectBabyItemRoot is the root itself, so it and getRoot() return the same LinearLayout.
 */
package com.seltanex.soltefen.databinding;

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

import com.seltanex.soltefen.R;

public final class ItemVipSelectBabyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemVipSelectBabyCb;

  @NonNull
  public final ImageView itemVipSelectBabyCrown;

  @NonNull
  public final TextView itemVipSelectBabyDetailTv;

  @NonNull
  public final TextView itemVipSelectBabyNameTv;

  @NonNull
  public final TextView itemVipSelectBabyTimeTv;

  @NonNull
  public final ImageView vipSelectBabyItemAvatar;

  /**
   * Set from a cast of the root in bind, the only caller of the private constructor, so it is
   * never a separate view from rootView.
   */
  @NonNull
  public final LinearLayout vipSelectBabyItemRoot;

  private ItemVipSelectBabyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemVipSelectBabyCb, @NonNull ImageView itemVipSelectBabyCrown,
      @NonNull TextView itemVipSelectBabyDetailTv, @NonNull TextView itemVipSelectBabyNameTv,
      @NonNull TextView itemVipSelectBabyTimeTv, @NonNull ImageView vipSelectBabyItemAvatar,
      @NonNull LinearLayout vipSelectBabyItemRoot) {
    this.rootView = rootView;
    this.itemVipSelectBabyCb = itemVipSelectBabyCb;
    this.itemVipSelectBabyCrown = itemVipSelectBabyCrown;
    this.itemVipSelectBabyDetailTv = itemVipSelectBabyDetailTv;
    this.itemVipSelectBabyNameTv = itemVipSelectBabyNameTv;
    this.itemVipSelectBabyTimeTv = itemVipSelectBabyTimeTv;
    this.vipSelectBabyItemAvatar = vipSelectBabyItemAvatar;
    this.vipSelectBabyItemRoot = vipSelectBabyItemRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSelectBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSelectBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but detached makes layout params match it and returns the item
    // root; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_vip_select_baby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSelectBabyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the lookup that failed.
    int id;
    // Each step sets id before its lookup, so a break always leaves id naming the view that came
    // back null; the six lookups stop at the first failure.
    missingId: {
      id = R.id.item_vip_select_baby_cb;
      ImageView itemVipSelectBabyCb = ViewBindings.findChildViewById(rootView, id);
      if (itemVipSelectBabyCb == null) {
        break missingId;
      }

      id = R.id.item_vip_select_baby_crown;
      ImageView itemVipSelectBabyCrown = ViewBindings.findChildViewById(rootView, id);
      if (itemVipSelectBabyCrown == null) {
        break missingId;
      }

      id = R.id.item_vip_select_baby_detail_tv;
      TextView itemVipSelectBabyDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (itemVipSelectBabyDetailTv == null) {
        break missingId;
      }

      id = R.id.item_vip_select_baby_name_tv;
      TextView itemVipSelectBabyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemVipSelectBabyNameTv == null) {
        break missingId;
      }

      id = R.id.item_vip_select_baby_time_tv;
      TextView itemVipSelectBabyTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemVipSelectBabyTimeTv == null) {
        break missingId;
      }

      // The avatar is the last child checked; if only it is missing, the five earlier lookups
      // succeed and the error names vip_select_baby_item_avatar.
      id = R.id.vip_select_baby_item_avatar;
      ImageView vipSelectBabyItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vipSelectBabyItemAvatar == null) {
        break missingId;
      }

      // Taken by a cast after all lookups pass; a root that is not a LinearLayout throws
      // ClassCastException here instead of a missing-view error.
      LinearLayout vipSelectBabyItemRoot = (LinearLayout) rootView;

      return new ItemVipSelectBabyBinding((LinearLayout) rootView, itemVipSelectBabyCb,
          itemVipSelectBabyCrown, itemVipSelectBabyDetailTv, itemVipSelectBabyNameTv,
          itemVipSelectBabyTimeTv, vipSelectBabyItemAvatar, vipSelectBabyItemRoot);
    }
    // getResourceName gives a package:id/name string, which is appended to the message; for a
    // missing crown view it ends in id/item_vip_select_baby_crown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
