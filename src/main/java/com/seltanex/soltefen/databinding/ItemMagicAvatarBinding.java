/*
 * Turns the magic avatar item layout, a CardView root holding one ImageView, into an object with
 * typed references to both. The one-argument inflate delegates to the three-argument one, which
 * inflates, optionally attaches, then calls bind. bind finds the image by ID, casts the root and
 * returns the binding, or throws an error that names the absent ID.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ItemMagicAvatarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivMagicAvatar;

  private ItemMagicAvatarBinding(@NonNull CardView rootView, @NonNull ImageView ivMagicAvatar) {
    this.rootView = rootView;
    this.ivMagicAvatar = ivMagicAvatar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMagicAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMagicAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attach false gives the new view the parent's layout
    // params without adding it; addView runs only when attachToParent is true, which then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_magic_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMagicAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivMagicAvatar;
      ImageView ivMagicAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMagicAvatar == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException, even when the
      // child lookup succeeded.
      return new ItemMagicAvatarBinding((CardView) rootView, ivMagicAvatar);
    }
    // Example: with ivMagicAvatar absent the message ends in "id/ivMagicAvatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
