/*
 * Binds the item_notify_apply layout. inflate builds the tree, and bind resolves three required
 * child views by id and stores them with the ConstraintLayout root in final fields. Callers then
 * reach avatarList, shadowView and tvMessage directly instead of searching the tree. A binding
 * exists only if every lookup succeeded, so none of these fields is ever null.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.familytree.widgets.FamilyMemberAvatarListView;

public final class ItemNotifyApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FamilyMemberAvatarListView avatarList;

  @NonNull
  public final CardView shadowView;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all three
   * lookups have passed.
   */
  private ItemNotifyApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyMemberAvatarListView avatarList, @NonNull CardView shadowView,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.avatarList = avatarList;
    this.shadowView = shadowView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams from it, while false keeps it from
    // attaching. Attaching is done by hand below, so bind always receives the layout's own root
    // and not the parent, which inflate would return if attachToRoot were true.
    View root = inflater.inflate(R.layout.item_notify_apply, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyApplyBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar_list;
      FamilyMemberAvatarListView avatarList = ViewBindings.findChildViewById(rootView, id);
      if (avatarList == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      CardView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ItemNotifyApplyBinding((ConstraintLayout) rootView, avatarList, shadowView,
          tvMessage);
    }
    // id still holds the value set just before the failed lookup. For example, a missing
    // shadow_view puts its package-qualified resource name in the message, which is easier to read
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
