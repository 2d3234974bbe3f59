/*
 * Binds the three TimelineImageViews and the TextView of main_album_layout_new after inflating
 * them directly into a parent the caller supplies. Unlike a holder with its own root, getRoot
 * returns whatever view bind received, which after inflate is the parent itself.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.TimelineImageView;

public final class MainAlbumLayoutNewBinding implements ViewBinding {
  /**
   * Typed only as View because it is the parent, or any other view handed to bind, rather than a
   * root this layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TimelineImageView albumLayoutIv1;

  @NonNull
  public final TimelineImageView albumLayoutIv2;

  @NonNull
  public final TimelineImageView albumLayoutIv3;

  @NonNull
  public final TextView albumLayoutTv;

  private MainAlbumLayoutNewBinding(@NonNull View rootView, @NonNull TimelineImageView albumLayoutIv1,
      @NonNull TimelineImageView albumLayoutIv2, @NonNull TimelineImageView albumLayoutIv3,
      @NonNull TextView albumLayoutTv) {
    this.rootView = rootView;
    this.albumLayoutIv1 = albumLayoutIv1;
    this.albumLayoutIv2 = albumLayoutIv2;
    this.albumLayoutIv3 = albumLayoutIv3;
    this.albumLayoutTv = albumLayoutTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAlbumLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with message parent, before any inflation; this method has no
    // detached mode.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, so the lookups below search
    // parent, which may also hold views from outside this layout.
    inflater.inflate(R.layout.main_album_layout_new, parent);
    return bind(parent);
  }

  @NonNull
  public static MainAlbumLayoutNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.album_layout_iv1;
      TimelineImageView albumLayoutIv1 = ViewBindings.findChildViewById(rootView, id);
      if (albumLayoutIv1 == null) {
        break missingId;
      }

      id = R.id.album_layout_iv2;
      TimelineImageView albumLayoutIv2 = ViewBindings.findChildViewById(rootView, id);
      if (albumLayoutIv2 == null) {
        break missingId;
      }

      id = R.id.album_layout_iv3;
      TimelineImageView albumLayoutIv3 = ViewBindings.findChildViewById(rootView, id);
      if (albumLayoutIv3 == null) {
        break missingId;
      }

      id = R.id.album_layout_tv;
      TextView albumLayoutTv = ViewBindings.findChildViewById(rootView, id);
      if (albumLayoutTv == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type works as long as the four ids are
      // found under it.
      return new MainAlbumLayoutNewBinding(rootView, albumLayoutIv1, albumLayoutIv2, albumLayoutIv3,
          albumLayoutTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
