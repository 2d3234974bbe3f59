/*
 * Binds an album row of the tag detail screen. Under a ConstraintLayout root it finds three
 * VideoStateImageView cells, a left divider and one further view. inflate builds the tree from
 * R.layout.n_tag_detail_album_item and forwards it to bind. bind checks the five ids in order and
 * either builds the binding with all final fields set or throws for the first id it cannot find,
 * so no partly filled instance can exist.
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
import com.seltanex.soltefen.views.babybook.widget.VideoStateImageView;

public final class NTagDetailAlbumItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoStateImageView nTagDetailAlbumItemIv1;

  @NonNull
  public final VideoStateImageView nTagDetailAlbumItemIv2;

  @NonNull
  public final VideoStateImageView nTagDetailAlbumItemIv3;

  @NonNull
  public final View nTagDetailAlbumItemLeftDivider;

  @NonNull
  public final View nTagDetailAlbumItemXx4;

  /**
   * Private, so the only way to get an instance is through bind's checked lookups; the arguments
   * are stored without further checks.
   */
  private NTagDetailAlbumItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoStateImageView nTagDetailAlbumItemIv1,
      @NonNull VideoStateImageView nTagDetailAlbumItemIv2,
      @NonNull VideoStateImageView nTagDetailAlbumItemIv3,
      @NonNull View nTagDetailAlbumItemLeftDivider, @NonNull View nTagDetailAlbumItemXx4) {
    this.rootView = rootView;
    this.nTagDetailAlbumItemIv1 = nTagDetailAlbumItemIv1;
    this.nTagDetailAlbumItemIv2 = nTagDetailAlbumItemIv2;
    this.nTagDetailAlbumItemIv3 = nTagDetailAlbumItemIv3;
    this.nTagDetailAlbumItemLeftDivider = nTagDetailAlbumItemLeftDivider;
    this.nTagDetailAlbumItemXx4 = nTagDetailAlbumItemXx4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NTagDetailAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container LayoutParams, so the caller must supply them
    // when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NTagDetailAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false builds the root's LayoutParams from parent
    // without attaching it; addView then attaches it only on request, and parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.n_tag_detail_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run iv1, iv2, iv3, left divider, then xx4. If iv1 and iv2 resolve but
   * n_tag_detail_album_item_iv3 does not, the block is left at the third check, the message names
   * n_tag_detail_album_item_iv3, and the last two ids are never searched.
   */
  @NonNull
  public static NTagDetailAlbumItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.n_tag_detail_album_item_iv1;
      VideoStateImageView nTagDetailAlbumItemIv1 = ViewBindings.findChildViewById(rootView, id);
      if (nTagDetailAlbumItemIv1 == null) {
        break missingId;
      }

      id = R.id.n_tag_detail_album_item_iv2;
      VideoStateImageView nTagDetailAlbumItemIv2 = ViewBindings.findChildViewById(rootView, id);
      if (nTagDetailAlbumItemIv2 == null) {
        break missingId;
      }

      id = R.id.n_tag_detail_album_item_iv3;
      VideoStateImageView nTagDetailAlbumItemIv3 = ViewBindings.findChildViewById(rootView, id);
      if (nTagDetailAlbumItemIv3 == null) {
        break missingId;
      }

      id = R.id.n_tag_detail_album_item_left_divider;
      View nTagDetailAlbumItemLeftDivider = ViewBindings.findChildViewById(rootView, id);
      if (nTagDetailAlbumItemLeftDivider == null) {
        break missingId;
      }

      id = R.id.n_tag_detail_album_item_xx4;
      View nTagDetailAlbumItemXx4 = ViewBindings.findChildViewById(rootView, id);
      if (nTagDetailAlbumItemXx4 == null) {
        break missingId;
      }

      // Reached only after all five lookups are non-null; the cast then requires the root to be a
      // ConstraintLayout or throws ClassCastException.
      return new NTagDetailAlbumItemBinding((ConstraintLayout) rootView, nTagDetailAlbumItemIv1,
          nTagDetailAlbumItemIv2, nTagDetailAlbumItemIv3, nTagDetailAlbumItemLeftDivider,
          nTagDetailAlbumItemXx4);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
