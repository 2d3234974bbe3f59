/*
 * Wraps the select_baby_item layout: a ConstraintLayout root with an avatar ImageView, a second
 * ImageView and two TextViews. Inflating always goes through bind, which looks up the four
 * children by ID in a fixed order and throws naming the first one absent. The root is exposed
 * twice, through getRoot and through the selectBabyItemRoot field, and both refer to the same view
 * object.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class SelectBabyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectBabyItemAvatar;

  @NonNull
  public final ImageView selectBabyItemCb;

  /**
   * Refers to the same view as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout selectBabyItemRoot;

  @NonNull
  public final TextView selectBabyItemTv1;

  @NonNull
  public final TextView selectBabyItemTv2;

  private SelectBabyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectBabyItemAvatar, @NonNull ImageView selectBabyItemCb,
      @NonNull ConstraintLayout selectBabyItemRoot, @NonNull TextView selectBabyItemTv1,
      @NonNull TextView selectBabyItemTv2) {
    this.rootView = rootView;
    this.selectBabyItemAvatar = selectBabyItemAvatar;
    this.selectBabyItemCb = selectBabyItemCb;
    this.selectBabyItemRoot = selectBabyItemRoot;
    this.selectBabyItemTv1 = selectBabyItemTv1;
    this.selectBabyItemTv2 = selectBabyItemTv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBabyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBabyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; with attachToParent true it is added below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.select_baby_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBabyItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.select_baby_item_avatar;
      ImageView selectBabyItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selectBabyItemAvatar == null) {
        break missingId;
      }

      id = R.id.select_baby_item_cb;
      ImageView selectBabyItemCb = ViewBindings.findChildViewById(rootView, id);
      if (selectBabyItemCb == null) {
        break missingId;
      }

      // No lookup is needed because the root itself fills this role, so id is left unchanged and
      // this step cannot break out. A root that is not a ConstraintLayout throws
      // ClassCastException here instead.
      ConstraintLayout selectBabyItemRoot = (ConstraintLayout) rootView;

      id = R.id.select_baby_item_tv1;
      TextView selectBabyItemTv1 = ViewBindings.findChildViewById(rootView, id);
      if (selectBabyItemTv1 == null) {
        break missingId;
      }

      id = R.id.select_baby_item_tv2;
      TextView selectBabyItemTv2 = ViewBindings.findChildViewById(rootView, id);
      if (selectBabyItemTv2 == null) {
        break missingId;
      }

      return new SelectBabyItemBinding((ConstraintLayout) rootView, selectBabyItemAvatar,
          selectBabyItemCb, selectBabyItemRoot, selectBabyItemTv1, selectBabyItemTv2);
    }
    // id is the ID from the last lookup that ran. For example, if the avatar and cb are found but
    // tv1 is not, it names select_baby_item_tv1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
