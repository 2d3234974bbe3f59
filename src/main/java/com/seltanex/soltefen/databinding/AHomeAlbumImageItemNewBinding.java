/*
 * Binds the a_home_album_image_item_new layout, whose views are inflated straight into a
 * caller-supplied parent, and exposes five of them through typed fields. Because the inflated
 * views join the parent, the parent itself serves as the binding's root. bind searches the
 * parent's descendants for the five ids and throws if any is absent.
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

public final class AHomeAlbumImageItemNewBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent the caller passed to inflate, or the view
   * given to bind; no cast is applied.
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
  public final ImageView imageView;

  @NonNull
  public final TextView tvDuration;

  private AHomeAlbumImageItemNewBinding(@NonNull View rootView, @NonNull View albumLayoutClick,
      @NonNull ImageView albumLayoutLocalMark, @NonNull TextView albumLayoutMoreTv,
      @NonNull ImageView imageView, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.albumLayoutClick = albumLayoutClick;
    this.albumLayoutLocalMark = albumLayoutLocalMark;
    this.albumLayoutMoreTv = albumLayoutMoreTv;
    this.imageView = imageView;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AHomeAlbumImageItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because inflating into it is the only way this layout gets attached, so
    // null is rejected up front rather than failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so its return value is ignored
    // and bind runs on parent. If parent already holds views with these ids, each lookup returns
    // the first match the search reaches.
    inflater.inflate(R.layout.a_home_album_image_item_new, parent);
    return bind(parent);
  }

  @NonNull
  public static AHomeAlbumImageItemNewBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // No cast is needed since the root field is declared as View, so any view holding these five
      // ids can be bound.
      return new AHomeAlbumImageItemNewBinding(rootView, albumLayoutClick, albumLayoutLocalMark,
          albumLayoutMoreTv, imageView, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
