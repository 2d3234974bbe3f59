/*
 * Binds the item_simple_photo_grid_footer layout, which exposes only its LinearLayout root.
 * Inflation hands the root to bind, which checks it for null and casts it.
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

public final class ItemSimplePhotoGridFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemSimplePhotoGridFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimplePhotoGridFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimplePhotoGridFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params without attaching. addView attaches only when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_simple_photo_grid_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimplePhotoGridFooterBinding bind(@NonNull View rootView) {
    // The annotation is not checked at run time, so this explicit test turns a null root into an
    // exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw.
    return new ItemSimplePhotoGridFooterBinding((LinearLayout) rootView);
  }
}
