/*
 * Binds an item layout whose views are added directly into a caller-supplied parent, with that
 * parent serving as the binding's root. The single inflate overload requires a parent, inflates
 * into it, and then binds the parent itself. bind finds six child views by id in a fixed order and
 * throws, naming the id, at the first one that is missing.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.VirgoImageView;

public final class ASearchAlbumImageItemNewBinding implements ViewBinding {
  /**
   * Typed only as View because bind accepts the caller's parent as the root without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View albumLayoutClick;

  @NonNull
  public final ImageView albumLayoutLocalMark;

  @NonNull
  public final TextView albumLayoutMoreTv;

  @NonNull
  public final View albumLayoutRoundMask;

  @NonNull
  public final VirgoImageView imageView;

  @NonNull
  public final TextView tvDuration;

  private ASearchAlbumImageItemNewBinding(@NonNull View rootView, @NonNull View albumLayoutClick,
      @NonNull ImageView albumLayoutLocalMark, @NonNull TextView albumLayoutMoreTv,
      @NonNull View albumLayoutRoundMask, @NonNull VirgoImageView imageView,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.albumLayoutClick = albumLayoutClick;
    this.albumLayoutLocalMark = albumLayoutLocalMark;
    this.albumLayoutMoreTv = albumLayoutMoreTv;
    this.albumLayoutRoundMask = albumLayoutRoundMask;
    this.imageView = imageView;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ASearchAlbumImageItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with the message "parent" before any inflation
    // happens, despite the NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this inflate overload attaches the layout's views
    // to parent, so the children are searched under parent, and getRoot later returns the caller's
    // own parent.
    inflater.inflate(R.layout.a_search_album_image_item_new, parent);
    return bind(parent);
  }

  @NonNull
  public static ASearchAlbumImageItemNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first missing id. For example, if album_layout_click and
    // album_layout_local_mark are found but album_layout_more_tv is not, id holds
    // R.id.album_layout_more_tv and the last three lookups are skipped.
    missingId: {
      id = R.id.album_layout_click;
      View albumLayoutClick = ViewBindings.findChildViewById(rootView, id);
      if (albumLayoutClick == null) {
        break missingId;
      }

      id = R.id.album_layout_local_mark;
      ImageView albumLayoutLocalMark = ViewBindings.findChildViewById(rootView, id);
      if (albumLayoutLocalMark == null) {
        break missingId;
      }

      id = R.id.album_layout_more_tv;
      TextView albumLayoutMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (albumLayoutMoreTv == null) {
        break missingId;
      }

      id = R.id.album_layout_round_mask;
      View albumLayoutRoundMask = ViewBindings.findChildViewById(rootView, id);
      if (albumLayoutRoundMask == null) {
        break missingId;
      }

      id = R.id.imageView;
      VirgoImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View holding all six children can be bound.
      return new ASearchAlbumImageItemNewBinding(rootView, albumLayoutClick, albumLayoutLocalMark,
          albumLayoutMoreTv, albumLayoutRoundMask, imageView, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
