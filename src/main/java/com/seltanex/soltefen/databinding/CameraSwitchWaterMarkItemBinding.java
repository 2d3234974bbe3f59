/*
 * Binds the camera_switch_water_mark_item layout. inflate builds the tree, and bind collects five
 * required descendants plus the root. The root is stored twice, as rootView and as
 * cameraSwitchWaterMarkItem. Lookups run in a fixed order and the first failure ends binding with
 * an exception, so an instance always holds every view.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class CameraSwitchWaterMarkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cameraSwitchWaterMarkInd1;

  @NonNull
  public final View cameraSwitchWaterMarkInd2;

  /**
   * Not looked up by id: bind assigns the root itself to this field.
   */
  @NonNull
  public final LinearLayout cameraSwitchWaterMarkItem;

  @NonNull
  public final ImageView cameraSwitchWaterMarkIv;

  @NonNull
  public final TextView cameraSwitchWaterMarkTv;

  @NonNull
  public final ImageView ivAddAlbum;

  private CameraSwitchWaterMarkItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cameraSwitchWaterMarkInd1, @NonNull View cameraSwitchWaterMarkInd2,
      @NonNull LinearLayout cameraSwitchWaterMarkItem, @NonNull ImageView cameraSwitchWaterMarkIv,
      @NonNull TextView cameraSwitchWaterMarkTv, @NonNull ImageView ivAddAlbum) {
    this.rootView = rootView;
    this.cameraSwitchWaterMarkInd1 = cameraSwitchWaterMarkInd1;
    this.cameraSwitchWaterMarkInd2 = cameraSwitchWaterMarkInd2;
    this.cameraSwitchWaterMarkItem = cameraSwitchWaterMarkItem;
    this.cameraSwitchWaterMarkIv = cameraSwitchWaterMarkIv;
    this.cameraSwitchWaterMarkTv = cameraSwitchWaterMarkTv;
    this.ivAddAlbum = ivAddAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraSwitchWaterMarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraSwitchWaterMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach. addView
    // attaches the root afterwards only when attachToParent is true, and that case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.camera_switch_water_mark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraSwitchWaterMarkItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Each id assignment precedes its lookup, so a break leaves id on the view that failed. For
      // example, a missing camera_switch_water_mark_iv yields a message with that name.
      id = R.id.camera_switch_water_mark_ind_1;
      FrameLayout cameraSwitchWaterMarkInd1 = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchWaterMarkInd1 == null) {
        break missingId;
      }

      id = R.id.camera_switch_water_mark_ind_2;
      View cameraSwitchWaterMarkInd2 = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchWaterMarkInd2 == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root is used directly for this
      // field. The cast throws ClassCastException if the root is not a LinearLayout, before any
      // later lookup runs.
      LinearLayout cameraSwitchWaterMarkItem = (LinearLayout) rootView;

      id = R.id.camera_switch_water_mark_iv;
      ImageView cameraSwitchWaterMarkIv = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchWaterMarkIv == null) {
        break missingId;
      }

      id = R.id.camera_switch_water_mark_tv;
      TextView cameraSwitchWaterMarkTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchWaterMarkTv == null) {
        break missingId;
      }

      id = R.id.ivAddAlbum;
      ImageView ivAddAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAlbum == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cameraSwitchWaterMarkItem.
      return new CameraSwitchWaterMarkItemBinding((LinearLayout) rootView,
          cameraSwitchWaterMarkInd1, cameraSwitchWaterMarkInd2, cameraSwitchWaterMarkItem,
          cameraSwitchWaterMarkIv, cameraSwitchWaterMarkTv, ivAddAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
