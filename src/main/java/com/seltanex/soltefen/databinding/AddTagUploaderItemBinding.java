/*
 * Binds the add_tag_uploader_item layout: a RelativeLayout root holding two image views and a
 * divider view. inflate creates the tree and passes it to bind. bind fetches the three children by
 * ID in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class AddTagUploaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addTagUploaderItemAvatarIv;

  @NonNull
  public final ImageView addTagUploaderItemCbIv;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View divider;

  private AddTagUploaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addTagUploaderItemAvatarIv, @NonNull ImageView addTagUploaderItemCbIv,
      @NonNull View divider) {
    this.rootView = rootView;
    this.addTagUploaderItemAvatarIv = addTagUploaderItemAvatarIv;
    this.addTagUploaderItemCbIv = addTagUploaderItemCbIv;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTagUploaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTagUploaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout's root is returned whatever parent is. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.add_tag_uploader_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTagUploaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.add_tag_uploader_item_avatar_iv;
      ImageView addTagUploaderItemAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (addTagUploaderItemAvatarIv == null) {
        break missingId;
      }

      id = R.id.add_tag_uploader_item_cb_iv;
      ImageView addTagUploaderItemCbIv = ViewBindings.findChildViewById(rootView, id);
      if (addTagUploaderItemCbIv == null) {
        break missingId;
      }

      // The search covers only descendants of rootView, so a view with this ID elsewhere in the
      // window is not picked up.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a root of the
      // wrong type would throw ClassCastException.
      return new AddTagUploaderItemBinding((RelativeLayout) rootView, addTagUploaderItemAvatarIv,
          addTagUploaderItemCbIv, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
