/*
 * Binds photo_album_format_list_item, a FrameLayout root with one child view,
 * photoAlbumFormatListItemSelect. Inflate hands the unattached root to bind, which resolves that
 * child or throws a NullPointerException carrying the resource name of its id.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;

public final class PhotoAlbumFormatListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any widget with this id is accepted by the lookup.
   */
  @NonNull
  public final View photoAlbumFormatListItemSelect;

  private PhotoAlbumFormatListItemBinding(@NonNull FrameLayout rootView,
      @NonNull View photoAlbumFormatListItemSelect) {
    this.rootView = rootView;
    this.photoAlbumFormatListItemSelect = photoAlbumFormatListItemSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoAlbumFormatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoAlbumFormatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the FrameLayout root rather than parent; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.photo_album_format_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoAlbumFormatListItemBinding bind(@NonNull View rootView) {
    // The body block allows the use of "return" statements instead of indenting the whole block
    int id;
    // With a single lookup, a break always leaves id at R.id.photo_album_format_list_item_select.
    missingId: {
      id = R.id.photo_album_format_list_item_select;
      View photoAlbumFormatListItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumFormatListItemSelect == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after the child is found, so a wrong root class surfaces
      // here as ClassCastException.
      return new PhotoAlbumFormatListItemBinding((FrameLayout) rootView,
          photoAlbumFormatListItemSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
