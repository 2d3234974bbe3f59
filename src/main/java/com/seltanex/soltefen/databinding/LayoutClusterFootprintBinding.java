/*
 * Binds a moment-size TextView and an outer-ring ImageView that layout_cluster_footprint inflates
 * into a caller-supplied parent. inflate() adds the views to parent and then binds parent itself.
 * The binding's root is therefore the caller's container rather than a new view, and bind() keeps
 * that root typed as a plain View without any cast.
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

public final class LayoutClusterFootprintBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView footprintMomentSize;

  @NonNull
  public final ImageView footprintOutRing;

  private LayoutClusterFootprintBinding(@NonNull View rootView,
      @NonNull TextView footprintMomentSize, @NonNull ImageView footprintOutRing) {
    this.rootView = rootView;
    this.footprintMomentSize = footprintMomentSize;
    this.footprintOutRing = footprintOutRing;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClusterFootprintBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches because parent is non-null; bind(parent) afterwards finds the new children only
    // because they now sit under parent.
    inflater.inflate(R.layout.layout_cluster_footprint, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutClusterFootprintBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so if both views are absent the error names footprint_moment_size.
      id = R.id.footprint_moment_size;
      TextView footprintMomentSize = ViewBindings.findChildViewById(rootView, id);
      if (footprintMomentSize == null) {
        break missingId;
      }

      id = R.id.footprint_out_ring;
      ImageView footprintOutRing = ViewBindings.findChildViewById(rootView, id);
      if (footprintOutRing == null) {
        break missingId;
      }

      return new LayoutClusterFootprintBinding(rootView, footprintMomentSize, footprintOutRing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
