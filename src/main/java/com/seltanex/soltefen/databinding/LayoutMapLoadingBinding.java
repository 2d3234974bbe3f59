/*
 * Binds the map-loading layout, exposing its image, its tip text and the root linear layout.
 * inflate creates the tree and hands it to bind. bind looks up each required child in turn, and
 * the first one missing stops the lookup and is reported by resource name in a
 * NullPointerException.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class LayoutMapLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMapLoading;

  /**
   * This is the root itself, cast in bind rather than found by ID, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout mapLoadingRoot;

  @NonNull
  public final TextView tvMapLoadingTip;

  private LayoutMapLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMapLoading,
      @NonNull LinearLayout mapLoadingRoot, @NonNull TextView tvMapLoadingTip) {
    this.rootView = rootView;
    this.ivMapLoading = ivMapLoading;
    this.mapLoadingRoot = mapLoadingRoot;
    this.tvMapLoadingTip = tvMapLoadingTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_map_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that was not found. For example, if iv_map_loading is found but
    // tv_map_loading_tip is missing, the message names tv_map_loading_tip.
    missingId: {
      id = R.id.iv_map_loading;
      ImageView ivMapLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivMapLoading == null) {
        break missingId;
      }

      // The root cast sits between the two lookups, so a root of the wrong type surfaces as
      // ClassCastException only after the image view was found.
      LinearLayout mapLoadingRoot = (LinearLayout) rootView;

      id = R.id.tv_map_loading_tip;
      TextView tvMapLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMapLoadingTip == null) {
        break missingId;
      }

      return new LayoutMapLoadingBinding((LinearLayout) rootView, ivMapLoading, mapLoadingRoot,
          tvMapLoadingTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
