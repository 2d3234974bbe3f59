/*
 * Inflates the a_update_moment_position layout and keeps typed references to its confirm button,
 * location image, map container and coordinates text, so callers need no findViewById. Both
 * inflate overloads end in bind, which looks up each required child by ID and either builds the
 * binding or throws, naming the first view it could not find. The root must be a FrameLayout.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class AUpdateMomentPositionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final TextView tvLatLng;

  private AUpdateMomentPositionBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView ivLocation, @NonNull FrameLayout mapContainer,
      @NonNull TextView tvLatLng) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivLocation = ivLocation;
    this.mapContainer = mapContainer;
    this.tvLatLng = tvLatLng;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AUpdateMomentPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params from a
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AUpdateMomentPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent to false lets the inflater build layout params
    // from the parent, and attaching is done separately below. attachToParent set to true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.a_update_moment_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AUpdateMomentPositionBinding bind(@NonNull View rootView) {
    int id;
    // The label sends every failed lookup to one error path. id keeps the last ID tried, so the
    // message names the first view missing in this order.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.tvLatLng;
      TextView tvLatLng = ViewBindings.findChildViewById(rootView, id);
      if (tvLatLng == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a FrameLayout, even when all
      // four children were found.
      return new AUpdateMomentPositionBinding((FrameLayout) rootView, btnConfirm, ivLocation,
          mapContainer, tvLatLng);
    }
    // The message gets a full resource name, such as "com.seltanex.soltefen:id/tvLatLng".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
