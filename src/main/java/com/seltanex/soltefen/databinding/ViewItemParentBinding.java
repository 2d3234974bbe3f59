/*
 * Binds the view_item_parent layout, whose RelativeLayout root holds a label text and an avatar
 * image, to public fields. inflate hands the new root to bind, which fills llLabel from the root
 * itself and looks up tvLabel and user_avatar by id. If either is absent, bind throws with the
 * name of the first missing id.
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

public final class ViewItemParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind stores the root here, so llLabel and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llLabel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ImageView userAvatar;

  private ViewItemParentBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llLabel,
      @NonNull TextView tvLabel, @NonNull ImageView userAvatar) {
    this.rootView = rootView;
    this.llLabel = llLabel;
    this.tvLabel = tvLabel;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemParentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when both ids are present; id is not set yet, but no break comes
      // before its first assignment.
      RelativeLayout llLabel = (RelativeLayout) rootView;

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      return new ViewItemParentBinding((RelativeLayout) rootView, llLabel, tvLabel, userAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
