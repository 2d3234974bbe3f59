/*
 * Binds the album_social_adapter_album_expand_item layout, whose ConstraintLayout root holds one
 * ThreePhotosView. Both inflate overloads lead into bind, which looks the view up once and returns
 * an object that keeps the two references. The object does no further lookups, so later changes to
 * the view tree are not reflected in it.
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

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.ThreePhotosView;

public final class AlbumSocialAdapterAlbumExpandItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThreePhotosView albumSocialAdapterAlbumTpv;

  private AlbumSocialAdapterAlbumExpandItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThreePhotosView albumSocialAdapterAlbumTpv) {
    this.rootView = rootView;
    this.albumSocialAdapterAlbumTpv = albumSocialAdapterAlbumTpv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumSocialAdapterAlbumExpandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumSocialAdapterAlbumExpandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false applies parent's layout params without attaching the view.
    // Attachment follows only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.album_social_adapter_album_expand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumSocialAdapterAlbumExpandItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // If the view is missing, id keeps this value so the exception below can name it. The cast
      // of rootView to ConstraintLayout happens only after this lookup succeeds.
      id = R.id.album_social_adapter_album_tpv;
      ThreePhotosView albumSocialAdapterAlbumTpv = ViewBindings.findChildViewById(rootView, id);
      if (albumSocialAdapterAlbumTpv == null) {
        break missingId;
      }

      return new AlbumSocialAdapterAlbumExpandItemBinding((ConstraintLayout) rootView,
          albumSocialAdapterAlbumTpv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
