/*
 * Holds typed references to the views of one add_family_or_friends_item card: an avatar image and
 * text views for age, name, permission and relation, where permission and relation each have a
 * second text view. inflate builds the tree from the layout and hands its root to bind, and bind
 * also accepts a root inflated elsewhere. bind checks each required child in a fixed order. At the
 * first one not found, it throws a NullPointerException carrying that view's resource name. So a
 * binding is only built when every field is non-null.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class AddFamilyOrFriendsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind casts the root instead of searching for it by ID.
   */
  @NonNull
  public final CardView addFamilyOrFriendsItem;

  @NonNull
  public final TextView addFamilyOrFriendsItemAge;

  @NonNull
  public final ImageView addFamilyOrFriendsItemAvatar;

  @NonNull
  public final TextView addFamilyOrFriendsItemName;

  @NonNull
  public final TextView addFamilyOrFriendsItemPermission;

  @NonNull
  public final TextView addFamilyOrFriendsItemPermissionTv;

  @NonNull
  public final TextView addFamilyOrFriendsItemRelation;

  @NonNull
  public final TextView addFamilyOrFriendsItemRelationTv;

  private AddFamilyOrFriendsItemBinding(@NonNull CardView rootView,
      @NonNull CardView addFamilyOrFriendsItem, @NonNull TextView addFamilyOrFriendsItemAge,
      @NonNull ImageView addFamilyOrFriendsItemAvatar, @NonNull TextView addFamilyOrFriendsItemName,
      @NonNull TextView addFamilyOrFriendsItemPermission,
      @NonNull TextView addFamilyOrFriendsItemPermissionTv,
      @NonNull TextView addFamilyOrFriendsItemRelation,
      @NonNull TextView addFamilyOrFriendsItemRelationTv) {
    this.rootView = rootView;
    this.addFamilyOrFriendsItem = addFamilyOrFriendsItem;
    this.addFamilyOrFriendsItemAge = addFamilyOrFriendsItemAge;
    this.addFamilyOrFriendsItemAvatar = addFamilyOrFriendsItemAvatar;
    this.addFamilyOrFriendsItemName = addFamilyOrFriendsItemName;
    this.addFamilyOrFriendsItemPermission = addFamilyOrFriendsItemPermission;
    this.addFamilyOrFriendsItemPermissionTv = addFamilyOrFriendsItemPermissionTv;
    this.addFamilyOrFriendsItemRelation = addFamilyOrFriendsItemRelation;
    this.addFamilyOrFriendsItemRelationTv = addFamilyOrFriendsItemRelationTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFamilyOrFriendsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters of the layout's root element are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFamilyOrFriendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent only as the source of layout parameters. The addView below does
    // the attaching when attachToParent is set, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.add_family_or_friends_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFamilyOrFriendsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run in the order written and stop at the first failure. For example, with both name
    // and relation absent, the exception reports add_family_or_friends_item_name and relation is
    // never searched.
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException even if children are also missing.
      CardView addFamilyOrFriendsItem = (CardView) rootView;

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

      id = R.id.add_family_or_friends_item_name;
      TextView addFamilyOrFriendsItemName = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyOrFriendsItemName == null) {
        break missingId;
      }

      id = R.id.add_family_or_friends_item_permission;
      TextView addFamilyOrFriendsItemPermission = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyOrFriendsItemPermission == null) {
        break missingId;
      }

      id = R.id.add_family_or_friends_item_permission_tv;
      TextView addFamilyOrFriendsItemPermissionTv = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyOrFriendsItemPermissionTv == null) {
        break missingId;
      }

      id = R.id.add_family_or_friends_item_relation;
      TextView addFamilyOrFriendsItemRelation = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyOrFriendsItemRelation == null) {
        break missingId;
      }

      id = R.id.add_family_or_friends_item_relation_tv;
      TextView addFamilyOrFriendsItemRelationTv = ViewBindings.findChildViewById(rootView, id);
      if (addFamilyOrFriendsItemRelationTv == null) {
        break missingId;
      }

      return new AddFamilyOrFriendsItemBinding((CardView) rootView, addFamilyOrFriendsItem,
          addFamilyOrFriendsItemAge, addFamilyOrFriendsItemAvatar, addFamilyOrFriendsItemName,
          addFamilyOrFriendsItemPermission, addFamilyOrFriendsItemPermissionTv,
          addFamilyOrFriendsItemRelation, addFamilyOrFriendsItemRelationTv);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns it
    // into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
