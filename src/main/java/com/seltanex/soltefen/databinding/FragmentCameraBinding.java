/*
 * Gives typed access to the fragment_camera layout: a CameraGLView, a RelativeLayout, three
 * PressImageView controls and a SimpleProgressView, all under a RelativeLayout root. inflate
 * builds the tree and forwards its root to bind. bind looks up the six children by id and passes
 * them to the private constructor, so every field of a returned instance is set. A child that is
 * absent from the tree makes bind throw NullPointerException naming its id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.diary.video.CameraGLView;
import com.seltanex.soltefen.views.diary.view.SimpleProgressView;
import com.seltanex.soltefen.widgets.PressImageView;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraGLView cameraView;

  @NonNull
  public final RelativeLayout recorderBottom;

  @NonNull
  public final PressImageView recorderBtn;

  @NonNull
  public final PressImageView recorderClose;

  @NonNull
  public final SimpleProgressView recorderProgress;

  @NonNull
  public final PressImageView recorderSwitch;

  /**
   * Private so that an instance exists only once bind has checked that all six views are present.
   */
  private FragmentCameraBinding(@NonNull RelativeLayout rootView, @NonNull CameraGLView cameraView,
      @NonNull RelativeLayout recorderBottom, @NonNull PressImageView recorderBtn,
      @NonNull PressImageView recorderClose, @NonNull SimpleProgressView recorderProgress,
      @NonNull PressImageView recorderSwitch) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.recorderBottom = recorderBottom;
    this.recorderBtn = recorderBtn;
    this.recorderClose = recorderClose;
    this.recorderProgress = recorderProgress;
    this.recorderSwitch = recorderSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root RelativeLayout's XML layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own RelativeLayout, which bind
    // casts. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it.
    int id;
    // The checks run from cameraView to recorderSwitch; if several views are absent, the exception
    // names the first one in that order.
    missingId: {
      id = R.id.cameraView;
      // The generic lookup assigns without checking the class, so an element under this id that is
      // not a CameraGLView fails with ClassCastException rather than the missing-view error.
      CameraGLView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.recorder_bottom;
      RelativeLayout recorderBottom = ViewBindings.findChildViewById(rootView, id);
      if (recorderBottom == null) {
        break missingId;
      }

      id = R.id.recorder_btn;
      PressImageView recorderBtn = ViewBindings.findChildViewById(rootView, id);
      if (recorderBtn == null) {
        break missingId;
      }

      id = R.id.recorder_close;
      PressImageView recorderClose = ViewBindings.findChildViewById(rootView, id);
      if (recorderClose == null) {
        break missingId;
      }

      id = R.id.recorder_progress;
      SimpleProgressView recorderProgress = ViewBindings.findChildViewById(rootView, id);
      if (recorderProgress == null) {
        break missingId;
      }

      id = R.id.recorder_switch;
      PressImageView recorderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recorderSwitch == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type fails at this cast.
      return new FragmentCameraBinding((RelativeLayout) rootView, cameraView, recorderBottom,
          recorderBtn, recorderClose, recorderProgress, recorderSwitch);
    }
    // id still holds the id whose lookup failed, because each lookup assigns id before it
    // searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
