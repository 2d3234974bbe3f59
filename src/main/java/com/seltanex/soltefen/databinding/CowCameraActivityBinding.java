/*
 * Binds the cow_camera_activity layout: a ConstraintLayout root holding a WebView, a
 * MiceCameraView and a ViewStub, each found by ID. Both inflate overloads end in bind. bind stores
 * the three views only when every lookup succeeds, and otherwise throws a NullPointerException
 * naming the first absent ID.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.mice2020.camera.MiceCameraView;

public final class CowCameraActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView mainViewForStickerLoad;

  @NonNull
  public final MiceCameraView mice2020MainCv;

  /**
   * Refers to the stub itself, and bind can find it only while it is still in the tree. Once the
   * stub is inflated, the view it produces is reached through the value ViewStub.inflate returns,
   * not through this field.
   */
  @NonNull
  public final ViewStub mice2020NoCameraPermissionVs;

  private CowCameraActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView mainViewForStickerLoad, @NonNull MiceCameraView mice2020MainCv,
      @NonNull ViewStub mice2020NoCameraPermissionVs) {
    this.rootView = rootView;
    this.mainViewForStickerLoad = mainViewForStickerLoad;
    this.mice2020MainCv = mice2020MainCv;
    this.mice2020NoCameraPermissionVs = mice2020NoCameraPermissionVs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CowCameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container, and
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CowCameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so root is the layout itself; addView then attaches it when
    // asked. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.cow_camera_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CowCameraActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.main_view_for_sticker_load;
      WebView mainViewForStickerLoad = ViewBindings.findChildViewById(rootView, id);
      if (mainViewForStickerLoad == null) {
        break missingId;
      }

      id = R.id.mice_2020_main_cv;
      // A view of another class under this ID throws ClassCastException at this assignment, before
      // the stub lookup runs.
      MiceCameraView mice2020MainCv = ViewBindings.findChildViewById(rootView, id);
      if (mice2020MainCv == null) {
        break missingId;
      }

      id = R.id.mice_2020_no_camera_permission_vs;
      ViewStub mice2020NoCameraPermissionVs = ViewBindings.findChildViewById(rootView, id);
      if (mice2020NoCameraPermissionVs == null) {
        break missingId;
      }

      return new CowCameraActivityBinding((ConstraintLayout) rootView, mainViewForStickerLoad,
          mice2020MainCv, mice2020NoCameraPermissionVs);
    }
    // Example: if main_view_for_sticker_load and mice_2020_main_cv are found but the stub is not,
    // the message ends in "id/mice_2020_no_camera_permission_vs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
