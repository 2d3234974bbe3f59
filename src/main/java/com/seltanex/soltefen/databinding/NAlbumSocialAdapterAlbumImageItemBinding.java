/*
 * Binds the album image item layout: a ConstraintLayout root with a text view, a
 * VideoStateImageView and a BLTextView for a more-count label. Callers inflate it, optionally
 * attaching it to a parent. bind then checks the three children by id in order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException that names the
 * first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.VideoStateImageView;
import com.noober.background.view.BLTextView;

public final class NAlbumSocialAdapterAlbumImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout albumDiaryPhotoRoot;

  @NonNull
  public final TextView h3cTextTv1;

  @NonNull
  public final VideoStateImageView threePhotosIv;

  @NonNull
  public final BLTextView tvMoreCount;

  private NAlbumSocialAdapterAlbumImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout albumDiaryPhotoRoot, @NonNull TextView h3cTextTv1,
      @NonNull VideoStateImageView threePhotosIv, @NonNull BLTextView tvMoreCount) {
    this.rootView = rootView;
    this.albumDiaryPhotoRoot = albumDiaryPhotoRoot;
    this.h3cTextTv1 = h3cTextTv1;
    this.threePhotosIv = threePhotosIv;
    this.tvMoreCount = tvMoreCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NAlbumSocialAdapterAlbumImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NAlbumSocialAdapterAlbumImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params from the root's layout
    // attributes, while attaching is left to the flag below.
    View root = inflater.inflate(R.layout.n_album_social_adapter_album_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NAlbumSocialAdapterAlbumImageItemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than a missing-view error.
      ConstraintLayout albumDiaryPhotoRoot = (ConstraintLayout) rootView;

      id = R.id.h3c_text_tv1;
      TextView h3cTextTv1 = ViewBindings.findChildViewById(rootView, id);
      if (h3cTextTv1 == null) {
        break missingId;
      }

      id = R.id.three_photos_iv;
      // The lookup's type comes from the assignment target. A view with this id but of another
      // class makes the assignment fail with ClassCastException.
      VideoStateImageView threePhotosIv = ViewBindings.findChildViewById(rootView, id);
      if (threePhotosIv == null) {
        break missingId;
      }

      id = R.id.tv_more_count;
      BLTextView tvMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCount == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so every public field is non-null as its
      // annotation states.
      return new NAlbumSocialAdapterAlbumImageItemBinding((ConstraintLayout) rootView,
          albumDiaryPhotoRoot, h3cTextTv1, threePhotosIv, tvMoreCount);
    }
    // id holds the id of the lookup that failed, so the message names that view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
