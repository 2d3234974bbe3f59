/*
 * Binds the item_shop_entry_header layout, whose FrameLayout root contains a ConstraintLayout with
 * the id root_layout, an ImagePlus avatar, a cover image, a line image, another image and an enter
 * text. The inflate overloads create the tree and delegate to bind. Bind finds the six children by
 * id in order and throws with the name of the first absent one. The binding's fields are final and
 * set only in the private constructor, so bind is the only way to obtain one.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.raldevio.shop.ui.widgets.ImagePlus;

public final class ItemShopEntryHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImagePlus avatarImageView;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final TextView enterTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView lineImageView;

  /**
   * This is a child view with id root_layout. It is not the FrameLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ItemShopEntryHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImagePlus avatarImageView, @NonNull ImageView coverImageView,
      @NonNull TextView enterTextView, @NonNull ImageView imageView,
      @NonNull ImageView lineImageView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.coverImageView = coverImageView;
    this.enterTextView = enterTextView;
    this.imageView = imageView;
    this.lineImageView = lineImageView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopEntryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopEntryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. addView attaches the root when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shop_entry_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopEntryHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    // Checks run from avatar_image_view to root_layout. If cover_image_view and line_image_view
    // were both absent, the block is left at cover_image_view and that is the id reported.
    missingId: {
      id = R.id.avatar_image_view;
      ImagePlus avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.cover_image_view;
      ImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.enter_text_view;
      TextView enterTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterTextView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.line_image_view;
      ImageView lineImageView = ViewBindings.findChildViewById(rootView, id);
      if (lineImageView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws instead of building the
      // binding.
      return new ItemShopEntryHeaderBinding((FrameLayout) rootView, avatarImageView, coverImageView,
          enterTextView, imageView, lineImageView, rootLayout);
    }
    // The numeric id is resolved to its resource name so the message identifies the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
