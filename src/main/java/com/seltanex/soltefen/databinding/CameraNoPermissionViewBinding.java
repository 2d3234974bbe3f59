/*
 * Binds the camera_no_permission_view layout to final fields: a ConstraintLayout root containing
 * an ImageView, title and context TextViews, a VideoView and a PressTextView button. The inflate
 * overloads inflate the layout detached, add it to parent only on request, and pass the root to
 * bind. bind resolves the five children by id in a fixed order and uses the root itself for the
 * root field. It throws NullPointerException naming the first id it cannot find, so it never
 * returns a partial binding.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class CameraNoPermissionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mice2020NoCameraPermissionContextIv;

  @NonNull
  public final TextView mice2020NoCameraPermissionContextTv;

  @NonNull
  public final ConstraintLayout mice2020NoCameraPermissionRoot;

  @NonNull
  public final TextView mice2020NoCameraPermissionTitleTv;

  @NonNull
  public final VideoView mice2020NoCameraPermissionVideoView;

  @NonNull
  public final PressTextView noPermissionBtn1;

  private CameraNoPermissionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mice2020NoCameraPermissionContextIv,
      @NonNull TextView mice2020NoCameraPermissionContextTv,
      @NonNull ConstraintLayout mice2020NoCameraPermissionRoot,
      @NonNull TextView mice2020NoCameraPermissionTitleTv,
      @NonNull VideoView mice2020NoCameraPermissionVideoView,
      @NonNull PressTextView noPermissionBtn1) {
    this.rootView = rootView;
    this.mice2020NoCameraPermissionContextIv = mice2020NoCameraPermissionContextIv;
    this.mice2020NoCameraPermissionContextTv = mice2020NoCameraPermissionContextTv;
    this.mice2020NoCameraPermissionRoot = mice2020NoCameraPermissionRoot;
    this.mice2020NoCameraPermissionTitleTv = mice2020NoCameraPermissionTitleTv;
    this.mice2020NoCameraPermissionVideoView = mice2020NoCameraPermissionVideoView;
    this.noPermissionBtn1 = noPermissionBtn1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraNoPermissionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraNoPermissionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the ConstraintLayout root instead of parent; a
    // non-null parent still provides layout parameters.
    View root = inflater.inflate(R.layout.camera_no_permission_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the one-argument overload passes null with false and skips this.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraNoPermissionViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run image, context text, title, video, button; the first null decides the reported
      // id, so with the video and button both absent the message names the video view.
      id = R.id.mice_2020_no_camera_permission_context_iv;
      ImageView mice2020NoCameraPermissionContextIv = ViewBindings.findChildViewById(rootView, id);
      if (mice2020NoCameraPermissionContextIv == null) {
        break missingId;
      }

      id = R.id.mice_2020_no_camera_permission_context_tv;
      TextView mice2020NoCameraPermissionContextTv = ViewBindings.findChildViewById(rootView, id);
      if (mice2020NoCameraPermissionContextTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this field and getRoot() are one object; a root
      // of another type throws ClassCastException here, after the first two lookups and before the
      // rest.
      ConstraintLayout mice2020NoCameraPermissionRoot = (ConstraintLayout) rootView;

      id = R.id.mice_2020_no_camera_permission_title_tv;
      TextView mice2020NoCameraPermissionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mice2020NoCameraPermissionTitleTv == null) {
        break missingId;
      }

      id = R.id.mice_2020_no_camera_permission_video_view;
      VideoView mice2020NoCameraPermissionVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mice2020NoCameraPermissionVideoView == null) {
        break missingId;
      }

      id = R.id.no_permission_btn1;
      PressTextView noPermissionBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionBtn1 == null) {
        break missingId;
      }

      // rootView is cast a second time for the private rootView field; both casts yield the same
      // instance.
      return new CameraNoPermissionViewBinding((ConstraintLayout) rootView,
          mice2020NoCameraPermissionContextIv, mice2020NoCameraPermissionContextTv,
          mice2020NoCameraPermissionRoot, mice2020NoCameraPermissionTitleTv,
          mice2020NoCameraPermissionVideoView, noPermissionBtn1);
    }
    // Only a break reaches this point, with id still set to the failed lookup, which
    // getResourceName turns into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
