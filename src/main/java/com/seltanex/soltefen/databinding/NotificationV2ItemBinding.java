/*
 * Binds notification_v2_item, whose root is a RelativeLayout, to fields for an avatar image, a
 * time text and a title text. inflate builds the view and passes it to bind. bind requires the
 * three children and throws with the first missing ID, and it reuses the root itself as
 * notificationV2ItemRoot.
 */
package com.seltanex.soltefen.databinding;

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

import com.seltanex.soltefen.R;

public final class NotificationV2ItemBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notificationV2ItemAvatarIV;

  /**
   * Always the same object as rootView.
   */
  @NonNull
  public final RelativeLayout notificationV2ItemRoot;

  @NonNull
  public final TextView notificationV2ItemTimeTV;

  @NonNull
  public final TextView notificationV2ItemTitleTV;

  private NotificationV2ItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notificationV2ItemAvatarIV,
      @NonNull RelativeLayout notificationV2ItemRoot, @NonNull TextView notificationV2ItemTimeTV,
      @NonNull TextView notificationV2ItemTitleTV) {
    this.rootView = rootView;
    this.notificationV2ItemAvatarIV = notificationV2ItemAvatarIV;
    this.notificationV2ItemRoot = notificationV2ItemRoot;
    this.notificationV2ItemTimeTV = notificationV2ItemTimeTV;
    this.notificationV2ItemTitleTV = notificationV2ItemTitleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationV2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationV2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. Attaching happens through addView
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_v2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationV2ItemBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its resource name.
    int id;
    // Lookups run avatar, then time, then title. With the avatar present and the time text
    // missing, id ends as R.id.notification_v2_item_timeTV and the title is never searched.
    missingId: {
      id = R.id.notification_v2_item_avatarIV;
      ImageView notificationV2ItemAvatarIV = ViewBindings.findChildViewById(rootView, id);
      if (notificationV2ItemAvatarIV == null) {
        break missingId;
      }

      // No lookup here: the root is cast, which throws ClassCastException if it is not a
      // RelativeLayout, before the remaining children are checked.
      RelativeLayout notificationV2ItemRoot = (RelativeLayout) rootView;

      id = R.id.notification_v2_item_timeTV;
      TextView notificationV2ItemTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (notificationV2ItemTimeTV == null) {
        break missingId;
      }

      id = R.id.notification_v2_item_titleTV;
      TextView notificationV2ItemTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (notificationV2ItemTitleTV == null) {
        break missingId;
      }

      return new NotificationV2ItemBinding((RelativeLayout) rootView, notificationV2ItemAvatarIV,
          notificationV2ItemRoot, notificationV2ItemTimeTV, notificationV2ItemTitleTV);
    }
    // Reached only through a break, so id is always the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
