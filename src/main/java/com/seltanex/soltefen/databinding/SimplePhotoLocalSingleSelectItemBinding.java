/*
 * Binds the simple_photo_local_single_select_item layout, whose root is itself a
 * PhotoLocalGridImageView, so bind searches for no children and only checks the root for null and
 * casts it.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.PhotoLocalGridImageView;

public final class SimplePhotoLocalSingleSelectItemBinding implements ViewBinding {
  @NonNull
  private final PhotoLocalGridImageView rootView;

  /**
   * Same object as rootView; both names refer to the single view in this layout.
   */
  @NonNull
  public final PhotoLocalGridImageView simplePhotoLocalSingleSelectItem;

  private SimplePhotoLocalSingleSelectItemBinding(@NonNull PhotoLocalGridImageView rootView,
      @NonNull PhotoLocalGridImageView simplePhotoLocalSingleSelectItem) {
    this.rootView = rootView;
    this.simplePhotoLocalSingleSelectItem = simplePhotoLocalSingleSelectItem;
  }

  @Override
  @NonNull
  public PhotoLocalGridImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimplePhotoLocalSingleSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePhotoLocalSingleSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens separately, so the returned
    // root is the item view rather than the parent.
    View root = inflater.inflate(R.layout.simple_photo_local_single_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimplePhotoLocalSingleSelectItemBinding bind(@NonNull View rootView) {
    // With no child lookup, nothing else would reject a null root, so it is checked explicitly.
    // The message names only the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a PhotoLocalGridImageView, for
    // example a root inflated from a different layout.
    PhotoLocalGridImageView simplePhotoLocalSingleSelectItem = (PhotoLocalGridImageView) rootView;
    return new SimplePhotoLocalSingleSelectItemBinding((PhotoLocalGridImageView) rootView,
        simplePhotoLocalSingleSelectItem);
  }
}
