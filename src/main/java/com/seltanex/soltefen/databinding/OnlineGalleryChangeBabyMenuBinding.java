/*
 * Wraps online_gallery_change_baby_menu, a LinearLayout with no child views bound, so the binding
 * holds just its root. inflate builds the view and bind casts it.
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

public final class OnlineGalleryChangeBabyMenuBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  private OnlineGalleryChangeBabyMenuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineGalleryChangeBabyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineGalleryChangeBabyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the layout root as the returned view. addView attaches it only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.online_gallery_change_baby_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineGalleryChangeBabyMenuBinding bind(@NonNull View rootView) {
    // Explicit check, since @NonNull alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new OnlineGalleryChangeBabyMenuBinding((LinearLayout) rootView);
  }
}
