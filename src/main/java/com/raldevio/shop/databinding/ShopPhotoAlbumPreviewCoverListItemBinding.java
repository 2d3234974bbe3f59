/*
 * Holds typed references to the cover image, its LinearLayout and the name label of an album
 * preview list item, rooted in a FrameLayout. Both inflate overloads feed bind, which looks up
 * each child by id in the order image, layout, name and builds the holder only when all three
 * resolve. A missing child stops the lookup at that point and is reported as a
 * NullPointerException that names its resource, so the three public fields are never null on a
 * returned holder.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;
import com.raldevio.shop.ui.widgets.PressImageView;

public final class ShopPhotoAlbumPreviewCoverListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PressImageView photoAlbumPreviewCoverImage;

  @NonNull
  public final LinearLayout photoAlbumPreviewCoverLayout;

  @NonNull
  public final TextView photoAlbumPreviewCoverName;

  private ShopPhotoAlbumPreviewCoverListItemBinding(@NonNull FrameLayout rootView,
      @NonNull PressImageView photoAlbumPreviewCoverImage,
      @NonNull LinearLayout photoAlbumPreviewCoverLayout,
      @NonNull TextView photoAlbumPreviewCoverName) {
    this.rootView = rootView;
    this.photoAlbumPreviewCoverImage = photoAlbumPreviewCoverImage;
    this.photoAlbumPreviewCoverLayout = photoAlbumPreviewCoverLayout;
    this.photoAlbumPreviewCoverName = photoAlbumPreviewCoverName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPhotoAlbumPreviewCoverListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPhotoAlbumPreviewCoverListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply parent's layout params to the root
    // while deferring attachment. When attachToParent is true, a non-null parent is required,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.shop_photo_album_preview_cover_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopPhotoAlbumPreviewCoverListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.photo_album_preview_cover_image;
      // The lookup searches the descendants of rootView but not rootView itself, so the image may
      // sit at any depth below the FrameLayout.
      PressImageView photoAlbumPreviewCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumPreviewCoverImage == null) {
        break missingId;
      }

      id = R.id.photo_album_preview_cover_layout;
      LinearLayout photoAlbumPreviewCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumPreviewCoverLayout == null) {
        break missingId;
      }

      id = R.id.photo_album_preview_cover_name;
      TextView photoAlbumPreviewCoverName = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumPreviewCoverName == null) {
        break missingId;
      }

      return new ShopPhotoAlbumPreviewCoverListItemBinding((FrameLayout) rootView,
          photoAlbumPreviewCoverImage, photoAlbumPreviewCoverLayout, photoAlbumPreviewCoverName);
    }
    // Reached only through a break. getResourceName turns the int left in id into a readable name
    // of the form package:id/entry for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
