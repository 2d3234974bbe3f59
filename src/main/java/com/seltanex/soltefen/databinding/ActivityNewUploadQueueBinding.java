/*
 * Binds the activity_new_upload_queue layout: buttons, status texts, a progress SeekBar, a
 * RecyclerView and container layouts become final fields. inflate builds the tree and delegates to
 * bind. bind resolves every required child in a fixed order and fails fast on the first missing
 * one. The root view is exposed twice, through getRoot and as uploadQueueRoot. No other state is
 * held, and each binding is tied to the single tree it was built from.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;

public final class ActivityNewUploadQueueBinding implements ViewBinding {
  /**
   * Same object as uploadQueueRoot; both come from the root handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressImageView btnBack;

  @NonNull
  public final PressImageView btnCancel;

  @NonNull
  public final PressImageView btnStartOrPause;

  @NonNull
  public final ConstraintLayout clUploadError;

  @NonNull
  public final TextView pig2019AlbumNetSpeedTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final RelativeLayout uploadQueueAb;

  @NonNull
  public final TextView uploadQueueDebugCount;

  /**
   * Typed as a plain View, so the layout may use any view class under upload_queue_divider.
   */
  @NonNull
  public final View uploadQueueDivider;

  @NonNull
  public final ConstraintLayout uploadQueueHeaderPbRoot;

  @NonNull
  public final CardView uploadQueueHeaderRoot;

  /**
   * Declared as SeekBar, so the layout must put a SeekBar or a subclass under upload_queue_pb. The
   * generic lookup result is cast on assignment, so any other type fails there with
   * ClassCastException.
   */
  @NonNull
  public final SeekBar uploadQueuePb;

  /**
   * Not looked up by id: bind fills it with the root view cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout uploadQueueRoot;

  @NonNull
  public final TextView uploadQueueSpeedTv;

  private ActivityNewUploadQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressImageView btnBack, @NonNull PressImageView btnCancel,
      @NonNull PressImageView btnStartOrPause, @NonNull ConstraintLayout clUploadError,
      @NonNull TextView pig2019AlbumNetSpeedTv, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvProgress, @NonNull TextView tvUpload,
      @NonNull RelativeLayout uploadQueueAb, @NonNull TextView uploadQueueDebugCount,
      @NonNull View uploadQueueDivider, @NonNull ConstraintLayout uploadQueueHeaderPbRoot,
      @NonNull CardView uploadQueueHeaderRoot, @NonNull SeekBar uploadQueuePb,
      @NonNull ConstraintLayout uploadQueueRoot, @NonNull TextView uploadQueueSpeedTv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnStartOrPause = btnStartOrPause;
    this.clUploadError = clUploadError;
    this.pig2019AlbumNetSpeedTv = pig2019AlbumNetSpeedTv;
    this.recyclerView = recyclerView;
    this.tvErrorMessage = tvErrorMessage;
    this.tvProgress = tvProgress;
    this.tvUpload = tvUpload;
    this.uploadQueueAb = uploadQueueAb;
    this.uploadQueueDebugCount = uploadQueueDebugCount;
    this.uploadQueueDivider = uploadQueueDivider;
    this.uploadQueueHeaderPbRoot = uploadQueueHeaderPbRoot;
    this.uploadQueueHeaderRoot = uploadQueueHeaderRoot;
    this.uploadQueuePb = uploadQueuePb;
    this.uploadQueueRoot = uploadQueueRoot;
    this.uploadQueueSpeedTv = uploadQueueSpeedTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that creates a detached tree with no parent layout params.
   */
  @NonNull
  public static ActivityNewUploadQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The root is attached in a separate
   * step and only when attachToParent is true. In that case parent must not be null, because
   * addView is called on it.
   */
  @NonNull
  public static ActivityNewUploadQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_upload_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in declaration order and stop at the first child not found, so a layout missing
   * several ids reports only the earliest one.
   */
  @NonNull
  public static ActivityNewUploadQueueBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Setting id before each lookup keeps it in step with the view being searched. With
      // btn_cancel absent, btnBack resolves, id is R.id.btn_cancel at the break, and that name
      // ends up in the message.
      id = R.id.btnBack;
      PressImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      PressImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_start_or_pause;
      PressImageView btnStartOrPause = ViewBindings.findChildViewById(rootView, id);
      if (btnStartOrPause == null) {
        break missingId;
      }

      id = R.id.cl_upload_error;
      ConstraintLayout clUploadError = ViewBindings.findChildViewById(rootView, id);
      if (clUploadError == null) {
        break missingId;
      }

      id = R.id.pig_2019_album_net_speed_tv;
      TextView pig2019AlbumNetSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (pig2019AlbumNetSpeedTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.upload_queue_ab;
      RelativeLayout uploadQueueAb = ViewBindings.findChildViewById(rootView, id);
      if (uploadQueueAb == null) {
        break missingId;
      }

      id = R.id.upload_queue_debug_count;
      TextView uploadQueueDebugCount = ViewBindings.findChildViewById(rootView, id);
      if (uploadQueueDebugCount == null) {
        break missingId;
      }

      id = R.id.upload_queue_divider;
      View uploadQueueDivider = ViewBindings.findChildViewById(rootView, id);
      if (uploadQueueDivider == null) {
        break missingId;
      }

      id = R.id.upload_queue_header_pb_root;
      ConstraintLayout uploadQueueHeaderPbRoot = ViewBindings.findChildViewById(rootView, id);
      if (uploadQueueHeaderPbRoot == null) {
        break missingId;
      }

      id = R.id.upload_queue_header_root;
      CardView uploadQueueHeaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (uploadQueueHeaderRoot == null) {
        break missingId;
      }

      id = R.id.upload_queue_pb;
      SeekBar uploadQueuePb = ViewBindings.findChildViewById(rootView, id);
      if (uploadQueuePb == null) {
        break missingId;
      }

      // This cast sits between two lookups but changes no id, so it does not affect which name a
      // later failure reports. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout uploadQueueRoot = (ConstraintLayout) rootView;

      id = R.id.upload_queue_speed_tv;
      TextView uploadQueueSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadQueueSpeedTv == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so all fields passed to the constructor
      // are non-null.
      return new ActivityNewUploadQueueBinding((ConstraintLayout) rootView, btnBack, btnCancel,
          btnStartOrPause, clUploadError, pig2019AlbumNetSpeedTv, recyclerView, tvErrorMessage,
          tvProgress, tvUpload, uploadQueueAb, uploadQueueDebugCount, uploadQueueDivider,
          uploadQueueHeaderPbRoot, uploadQueueHeaderRoot, uploadQueuePb, uploadQueueRoot,
          uploadQueueSpeedTv);
    }
    // Reached only through a break; the full resource name is built from the id recorded last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
