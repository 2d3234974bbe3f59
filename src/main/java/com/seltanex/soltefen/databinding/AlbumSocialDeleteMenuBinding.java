/*
 * Binds the album_social_delete_menu layout, a LinearLayout root holding one PressTextView.
 * Inflation passes through bind, which casts the root and looks up the button. It then either
 * returns a binding or throws NullPointerException naming the missing id.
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
import com.seltanex.soltefen.widgets.PressTextView;

public final class AlbumSocialDeleteMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; both come from the cast in bind.
   */
  @NonNull
  public final LinearLayout albumDeletePhotoRoot;

  @NonNull
  public final PressTextView albumSocialDeleteBtn;

  private AlbumSocialDeleteMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout albumDeletePhotoRoot, @NonNull PressTextView albumSocialDeleteBtn) {
    this.rootView = rootView;
    this.albumDeletePhotoRoot = albumDeletePhotoRoot;
    this.albumSocialDeleteBtn = albumSocialDeleteBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumSocialDeleteMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumSocialDeleteMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false applies parent's layout params without attaching the view. The addView
    // below attaches it only when attachToParent is true and needs parent to be non-null.
    View root = inflater.inflate(R.layout.album_social_delete_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumSocialDeleteMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a LinearLayout throws ClassCastException before
      // the button lookup.
      LinearLayout albumDeletePhotoRoot = (LinearLayout) rootView;

      id = R.id.album_social_delete_btn;
      PressTextView albumSocialDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialDeleteBtn == null) {
        break missingId;
      }

      return new AlbumSocialDeleteMenuBinding((LinearLayout) rootView, albumDeletePhotoRoot,
          albumSocialDeleteBtn);
    }
    // Reachable only through the break, with id set to album_social_delete_btn, the single id this
    // method looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
