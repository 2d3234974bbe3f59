/*
 * Wraps the inflated photo-viewer layout, a RelativeLayout holding a gesture image view and a
 * progress bar, so callers reach those views through typed final fields instead of repeated
 * lookups. Both inflate overloads end in bind, which resolves each child by id once, casts the
 * root, and passes all four references to the private constructor. After that the object only
 * reads its fields.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class UploadEditPhotoShowerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GestureImageView albumBigPhotoVpItemGiv;

  @NonNull
  public final AppMainProgressBar bigPhotoShowerPB;

  @NonNull
  public final RelativeLayout bigPhotoShowerRoot;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null once the
   * object exists.
   */
  private UploadEditPhotoShowerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull GestureImageView albumBigPhotoVpItemGiv,
      @NonNull AppMainProgressBar bigPhotoShowerPB, @NonNull RelativeLayout bigPhotoShowerRoot) {
    this.rootView = rootView;
    this.albumBigPhotoVpItemGiv = albumBigPhotoVpItemGiv;
    this.bigPhotoShowerPB = bigPhotoShowerPB;
    this.bigPhotoShowerRoot = bigPhotoShowerRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadEditPhotoShowerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadEditPhotoShowerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view; attaching is then done by hand below, so attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.upload_edit_photo_shower_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadEditPhotoShowerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the resource id of the first view that was missing.
    missingId: {
      id = R.id.album_big_photo_vp_item_giv;
      GestureImageView albumBigPhotoVpItemGiv = ViewBindings.findChildViewById(rootView, id);
      if (albumBigPhotoVpItemGiv == null) {
        break missingId;
      }

      id = R.id.big_photo_shower_PB;
      AppMainProgressBar bigPhotoShowerPB = ViewBindings.findChildViewById(rootView, id);
      if (bigPhotoShowerPB == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, so this field is the same object as rootView; a
      // root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout bigPhotoShowerRoot = (RelativeLayout) rootView;

      return new UploadEditPhotoShowerFragmentBinding((RelativeLayout) rootView,
          albumBigPhotoVpItemGiv, bigPhotoShowerPB, bigPhotoShowerRoot);
    }
    // The numeric id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
