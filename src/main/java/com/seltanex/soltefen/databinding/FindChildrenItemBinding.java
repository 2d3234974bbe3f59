/*
 * Binds the find_children_item layout, whose ConstraintLayout root doubles as the item container,
 * to four looked-up children. The root is exposed both as rootView and as addFamilyOrFriendsItem.
 * inflate creates the tree and passes its root to bind. bind checks the four children in order and
 * throws on the first one it cannot find. Callers then read the name, age, avatar and cb views
 * from the final fields.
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

/**
 * Built only by bind through the private constructor; fields are final and set once.
 */
public final class FindChildrenItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root by cast, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout addFamilyOrFriendsItem;

  @NonNull
  public final TextView addFamilyOrFriendsItemAge;

  @NonNull
  public final ImageView addFamilyOrFriendsItemAvatar;

  @NonNull
  public final ImageView addFamilyOrFriendsItemCb;

  @NonNull
  public final TextView addFamilyOrFriendsItemName;

  private FindChildrenItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addFamilyOrFriendsItem,
      @NonNull TextView addFamilyOrFriendsItemAge, @NonNull ImageView addFamilyOrFriendsItemAvatar,
      @NonNull ImageView addFamilyOrFriendsItemCb, @NonNull TextView addFamilyOrFriendsItemName) {
    this.rootView = rootView;
    this.addFamilyOrFriendsItem = addFamilyOrFriendsItem;
    this.addFamilyOrFriendsItemAge = addFamilyOrFriendsItemAge;
    this.addFamilyOrFriendsItemAvatar = addFamilyOrFriendsItemAvatar;
    this.addFamilyOrFriendsItemCb = addFamilyOrFriendsItemCb;
    this.addFamilyOrFriendsItemName = addFamilyOrFriendsItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindChildrenItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the item stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindChildrenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.find_children_item, parent, false);
    // Attaching requires a non-null parent; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindChildrenItemBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup; the error path reads it to name the missing view.
    int id;
    missingId: {
      // No ID is set for this step, so the container itself can never be reported as missing. A
      // root that is not a ConstraintLayout throws ClassCastException here, before any child is
      // searched.
      ConstraintLayout addFamilyOrFriendsItem = (ConstraintLayout) rootView;

      // Lookups run in field order, and the first null stops the rest. For example, if both age
      // and name are absent, only age is reported.
      id = R.id.add_family_or_friends_item_age;
      TextView addFamilyOrFriendsItemAge = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyOrFriendsItemAge == null) {
        break missingId;
      }

      id = R.id.add_family_or_friends_item_avatar;
      ImageView addFamilyOrFriendsItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyOrFriendsItemAvatar == null) {
        break missingId;
      }

      id = R.id.add_family_or_friends_item_cb;
      ImageView addFamilyOrFriendsItemCb = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyOrFriendsItemCb == null) {
        break missingId;
      }

      id = R.id.add_family_or_friends_item_name;
      TextView addFamilyOrFriendsItemName = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyOrFriendsItemName == null) {
        break missingId;
      }

      // rootView and addFamilyOrFriendsItem receive the same cast reference.
      return new FindChildrenItemBinding((ConstraintLayout) rootView, addFamilyOrFriendsItem,
          addFamilyOrFriendsItemAge, addFamilyOrFriendsItemAvatar, addFamilyOrFriendsItemCb,
          addFamilyOrFriendsItemName);
    }
    // Only reached through a break, so id holds the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
