/*
 * Binds a layout whose ConstraintLayout root holds one PhotoView, found by id in bind. Both
 * inflate methods end in bind, which throws when that view is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.seltanex.soltefen.R;

/**
 * A view binding class for the layout R.layout.fragment_baby_avatar_photo.
 */
public final class FragmentBabyAvatarPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView ivPhoto;

  private FragmentBabyAvatarPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView ivPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned already cast to ConstraintLayout by bind.
    return rootView;
  }

  @NonNull
  public static FragmentBabyAvatarPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBabyAvatarPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater; the root is attached by addView only when asked, and that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_baby_avatar_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBabyAvatarPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // There is only one lookup, so a break always means ivPhoto was not found under the root.
    missingId: {
      id = R.id.ivPhoto;
      PhotoView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Casting the root happens only after ivPhoto is found; a root of another type then throws
      // ClassCastException.
      return new FragmentBabyAvatarPhotoBinding((ConstraintLayout) rootView, ivPhoto);
    }
    // Turns the id into its resource name, giving "Missing required view with ID:
    // <package>:id/ivPhoto".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
