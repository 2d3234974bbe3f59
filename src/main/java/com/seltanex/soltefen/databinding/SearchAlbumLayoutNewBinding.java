/*
 * Binds the search_album_layout_new views into a parent supplied by the caller: three
 * VideoStateImageViewNew children and one TextView. Here inflate has no detached form. The
 * layout's views go straight into the parent, and that parent becomes the root returned by
 * getRoot. bind then looks up each child by ID and either builds the instance or throws naming the
 * first ID it could not find.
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
import com.seltanex.soltefen.widgets.VideoStateImageViewNew;

public final class SearchAlbumLayoutNewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VideoStateImageViewNew albumLayoutIv1;

  @NonNull
  public final VideoStateImageViewNew albumLayoutIv2;

  @NonNull
  public final VideoStateImageViewNew albumLayoutIv3;

  @NonNull
  public final TextView albumLayoutTv;

  private SearchAlbumLayoutNewBinding(@NonNull View rootView,
      @NonNull VideoStateImageViewNew albumLayoutIv1,
      @NonNull VideoStateImageViewNew albumLayoutIv2,
      @NonNull VideoStateImageViewNew albumLayoutIv3, @NonNull TextView albumLayoutTv) {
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
  public static SearchAlbumLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check gives a clear NullPointerException for a null parent, because the @NonNull
    // annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater adds the inflated views to parent,
    // so bind is given parent rather than a separate root.
    inflater.inflate(R.layout.search_album_layout_new, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchAlbumLayoutNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.album_layout_iv1;
      VideoStateImageViewNew albumLayoutIv1 = ViewBindings.findChildViewById(rootView, id);
      if (albumLayoutIv1 == null) {
        break missingId;
      }

      id = R.id.album_layout_iv2;
      VideoStateImageViewNew albumLayoutIv2 = ViewBindings.findChildViewById(rootView, id);
      if (albumLayoutIv2 == null) {
        break missingId;
      }

      id = R.id.album_layout_iv3;
      VideoStateImageViewNew albumLayoutIv3 = ViewBindings.findChildViewById(rootView, id);
      if (albumLayoutIv3 == null) {
        break missingId;
      }

      id = R.id.album_layout_tv;
      TextView albumLayoutTv = ViewBindings.findChildViewById(rootView, id);
      if (albumLayoutTv == null) {
        break missingId;
      }

      return new SearchAlbumLayoutNewBinding(rootView, albumLayoutIv1, albumLayoutIv2,
          albumLayoutIv3, albumLayoutTv);
    }
    // id holds the last ID assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
