/*
 * Wraps the item_simple_photo_grid_media layout, whose root is a LinearLayout holding one
 * PhotoLocalGridImageView, in a binding object so callers reach that child through a field instead
 * of a lookup. Both inflate overloads end in bind, which looks the child up once and throws if it
 * is absent, so any binding that gets built has non-null fields.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.PhotoLocalGridImageView;

public final class ItemSimplePhotoGridMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoLocalGridImageView photoLocalGridItem;

  private ItemSimplePhotoGridMediaBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoLocalGridImageView photoLocalGridItem) {
    this.rootView = rootView;
    this.photoLocalGridItem = photoLocalGridItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimplePhotoGridMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimplePhotoGridMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false keeps the
    // view detached; when attachToParent is true the view is added by hand, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_simple_photo_grid_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimplePhotoGridMediaBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the lookup that failed.
    int id;
    missingId: {
      id = R.id.photo_local_grid_item;
      PhotoLocalGridImageView photoLocalGridItem = ViewBindings.findChildViewById(rootView, id);
      if (photoLocalGridItem == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new ItemSimplePhotoGridMediaBinding((LinearLayout) rootView, photoLocalGridItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
