/*
 * Gives typed access to the views of the member_detail_babies_item layout. inflate builds the view
 * tree from that layout and hands its root to bind, which finds each required child by id and only
 * then calls the private constructor, so every field of a returned binding is non-null. The root
 * ConstraintLayout is held twice, as rootView and as addFamilyOrFriendsItem, because both come
 * from the same cast of the root.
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
import com.seltanex.soltefen.widgets.PressTextView;

public final class MemberDetailBabiesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind fills both from one cast of the root view.
   */
  @NonNull
  public final ConstraintLayout addFamilyOrFriendsItem;

  @NonNull
  public final TextView addFamilyOrFriendsItemAge;

  @NonNull
  public final ImageView addFamilyOrFriendsItemAvatar;

  @NonNull
  public final PressTextView addFamilyOrFriendsItemBtn;

  @NonNull
  public final TextView addFamilyOrFriendsItemName;

  private MemberDetailBabiesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addFamilyOrFriendsItem, @NonNull TextView addFamilyOrFriendsItemAge,
      @NonNull ImageView addFamilyOrFriendsItemAvatar, @NonNull PressTextView addFamilyOrFriendsItemBtn,
      @NonNull TextView addFamilyOrFriendsItemName) {
    this.rootView = rootView;
    this.addFamilyOrFriendsItem = addFamilyOrFriendsItem;
    this.addFamilyOrFriendsItemAge = addFamilyOrFriendsItemAge;
    this.addFamilyOrFriendsItemAvatar = addFamilyOrFriendsItemAvatar;
    this.addFamilyOrFriendsItemBtn = addFamilyOrFriendsItemBtn;
    this.addFamilyOrFriendsItemName = addFamilyOrFriendsItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailBabiesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDetailBabiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to the
    // parent without adding the view. Any attaching is done below through addView, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.member_detail_babies_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDetailBabiesItemBinding bind(@NonNull View rootView) {
    // The root is taken by cast, not looked up, because findChildViewById searches only beneath
    // the root. A root that is not a ConstraintLayout throws ClassCastException here, before any
    // child is checked.
    ConstraintLayout addFamilyOrFriendsItem = (ConstraintLayout) rootView;

    int id;
    // Each lookup stores its id first, so a break leaves id naming the first view not found. For
    // example, if the age view is absent, the block exits at the first check and the exception
    // names add_family_or_friends_item_age.
    missingId: {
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

      id = R.id.add_family_or_friends_item_btn;
      PressTextView addFamilyOrFriendsItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyOrFriendsItemBtn == null) {
        break missingId;
      }

      id = R.id.add_family_or_friends_item_name;
      TextView addFamilyOrFriendsItemName = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyOrFriendsItemName == null) {
        break missingId;
      }

      return new MemberDetailBabiesItemBinding((ConstraintLayout) rootView, addFamilyOrFriendsItem,
          addFamilyOrFriendsItemAge, addFamilyOrFriendsItemAvatar, addFamilyOrFriendsItemBtn,
          addFamilyOrFriendsItemName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
