/*
 * Binds the item_simple_photo_grid_empty_media layout, which exposes only its LinearLayout root
 * and no child views. Inflation passes that root to bind, which rejects null and casts it.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;

public final class ItemSimplePhotoGridEmptyMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemSimplePhotoGridEmptyMediaBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimplePhotoGridEmptyMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimplePhotoGridEmptyMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives matching layout params. addView attaches only on request, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.item_simple_photo_grid_empty_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimplePhotoGridEmptyMediaBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time, so a null root is rejected here
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a LinearLayout makes this cast throw.
    return new ItemSimplePhotoGridEmptyMediaBinding((LinearLayout) rootView);
  }
}
