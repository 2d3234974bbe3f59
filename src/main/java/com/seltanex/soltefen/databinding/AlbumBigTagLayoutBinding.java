/*
 * Wraps an inflated album_big_tag_layout tree in an object with typed references to its
 * FrameLayout root and its TextView. Callers either use one of the inflate methods, both of which
 * end in bind, or pass an already inflated view straight to bind. bind resolves the child view
 * once and throws an exception instead of returning a partly filled object.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class AlbumBigTagLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind fills both fields from one cast of the root view.
   */
  @NonNull
  public final FrameLayout albumBigTagRoot;

  @NonNull
  public final TextView albumBigTagTv;

  private AlbumBigTagLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout albumBigTagRoot, @NonNull TextView albumBigTagTv) {
    this.rootView = rootView;
    this.albumBigTagRoot = albumBigTagRoot;
    this.albumBigTagTv = albumBigTagTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumBigTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumBigTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // Adding happens below only when asked for, and a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.album_big_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumBigTagLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      FrameLayout albumBigTagRoot = (FrameLayout) rootView;

      id = R.id.album_big_tag_tv;
      TextView albumBigTagTv = ViewBindings.findChildViewById(rootView, id);
      if (albumBigTagTv == null) {
        break missingId;
      }

      return new AlbumBigTagLayoutBinding((FrameLayout) rootView, albumBigTagRoot, albumBigTagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
