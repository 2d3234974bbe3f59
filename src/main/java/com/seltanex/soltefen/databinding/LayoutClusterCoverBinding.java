/*
 * Binds a cover image (RoundImageView) and a count TextView that the layout_cluster_cover layout
 * places into a caller-supplied parent. The inflated views join parent directly, and parent itself
 * becomes the binding's root, so getRoot() returns the caller's own container rather than a new
 * view.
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
import com.seltanex.soltefen.widgets.RoundImageView;

public final class LayoutClusterCoverBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final TextView tvCoverCount;

  private LayoutClusterCoverBinding(@NonNull View rootView, @NonNull RoundImageView ivCover,
      @NonNull TextView tvCoverCount) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvCoverCount = tvCoverCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClusterCoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since parent is both the attach target and the view
    // that bind() searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches because parent is non-null; inflating twice into the same
    // parent adds a second set of these views.
    inflater.inflate(R.layout.layout_cluster_cover, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutClusterCoverBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivCover;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvCoverCount;
      TextView tvCoverCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverCount == null) {
        break missingId;
      }

      return new LayoutClusterCoverBinding(rootView, ivCover, tvCoverCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
