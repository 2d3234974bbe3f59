/*
 * Wraps a layout whose root element is a ShowOriginPhotoAnimView, exposing that one view both as
 * the root and as a named field. inflate builds the view, and bind does no lookup, only a cast.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.beautify.ShowOriginPhotoAnimView;

public final class ShowOriginPhotoAnimVsBinding implements ViewBinding {
  @NonNull
  private final ShowOriginPhotoAnimView rootView;

  @NonNull
  public final ShowOriginPhotoAnimView showOriginPhotoAnimRoot;

  private ShowOriginPhotoAnimVsBinding(@NonNull ShowOriginPhotoAnimView rootView,
      @NonNull ShowOriginPhotoAnimView showOriginPhotoAnimRoot) {
    this.rootView = rootView;
    this.showOriginPhotoAnimRoot = showOriginPhotoAnimRoot;
  }

  @Override
  @NonNull
  public ShowOriginPhotoAnimView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowOriginPhotoAnimVsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowOriginPhotoAnimVsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. Attaching is done by
    // hand below, so attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.show_origin_photo_anim_vs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowOriginPhotoAnimVsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView is itself the wanted view, so the cast is the whole binding step. A view of any
    // other type fails here with a ClassCastException.
    ShowOriginPhotoAnimView showOriginPhotoAnimRoot = (ShowOriginPhotoAnimView) rootView;

    // Both fields refer to the same object.
    return new ShowOriginPhotoAnimVsBinding((ShowOriginPhotoAnimView) rootView, showOriginPhotoAnimRoot);
  }
}
