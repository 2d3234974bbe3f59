/*
 * Inflates the iv_upload_queue layout and collects its eleven required child views into one
 * object, with a public final field for each. Both inflate overloads end in bind. bind looks the
 * IDs up in a fixed order beneath the given root and builds the binding only when every lookup
 * succeeds; otherwise it throws, naming the missing ID. The root must be a FrameLayout, and
 * getRoot returns that same instance. Each inflate or bind call creates a fresh binding tied to
 * the tree it was given.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;

public final class IvUploadQueueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final ImageView ivUploadThumbnail;

  @NonNull
  public final LinearLayout layoutUploadedFailedContent;

  @NonNull
  public final ProgressBar pbCircle;

  @NonNull
  public final TextView queueUploadDebug1;

  @NonNull
  public final TextView queueUploadDebug2;

  @NonNull
  public final PressImageView queueUploadItemDeleteBtn;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvUploadState;

  @NonNull
  public final View vMask;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor only stores references.
   */
  private IvUploadQueueBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgDelete,
      @NonNull ImageView imgFailed, @NonNull ImageView ivUploadThumbnail,
      @NonNull LinearLayout layoutUploadedFailedContent, @NonNull ProgressBar pbCircle,
      @NonNull TextView queueUploadDebug1, @NonNull TextView queueUploadDebug2,
      @NonNull PressImageView queueUploadItemDeleteBtn, @NonNull TextView tvDuration,
      @NonNull TextView tvUploadState, @NonNull View vMask) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgFailed = imgFailed;
    this.ivUploadThumbnail = ivUploadThumbnail;
    this.layoutUploadedFailedContent = layoutUploadedFailedContent;
    this.pbCircle = pbCircle;
    this.queueUploadDebug1 = queueUploadDebug1;
    this.queueUploadDebug2 = queueUploadDebug2;
    this.queueUploadItemDeleteBtn = queueUploadItemDeleteBtn;
    this.tvDuration = tvDuration;
    this.tvUploadState = tvUploadState;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IvUploadQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached, and its own layout
    // attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IvUploadQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because attachToRoot true would make inflate return parent
    // instead of the layout root that bind needs. Passing parent still lets layout parameters be
    // built for the root.
    View root = inflater.inflate(R.layout.iv_upload_queue, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IvUploadQueueBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the ID that failed. For
      // example, if imgDelete and imgFailed are found but iv_upload_thumbnail is not, the block
      // exits with id equal to R.id.iv_upload_thumbnail and skips the later lookups.
      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgFailed;
      ImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.iv_upload_thumbnail;
      ImageView ivUploadThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutUploadedFailedContent;
      LinearLayout layoutUploadedFailedContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadedFailedContent == null) {
        break missingId;
      }

      id = R.id.pb_circle;
      ProgressBar pbCircle = ViewBindings.findChildViewById(rootView, id);
      if (pbCircle == null) {
        break missingId;
      }

      id = R.id.queue_upload_debug_1;
      TextView queueUploadDebug1 = ViewBindings.findChildViewById(rootView, id);
      if (queueUploadDebug1 == null) {
        break missingId;
      }

      id = R.id.queue_upload_debug_2;
      TextView queueUploadDebug2 = ViewBindings.findChildViewById(rootView, id);
      if (queueUploadDebug2 == null) {
        break missingId;
      }

      id = R.id.queue_upload_item_delete_btn;
      PressImageView queueUploadItemDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (queueUploadItemDeleteBtn == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_upload_state;
      TextView tvUploadState = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadState == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null. The cast throws
      // ClassCastException if the root passed to bind is not a FrameLayout.
      return new IvUploadQueueBinding((FrameLayout) rootView, imgDelete, imgFailed,
          ivUploadThumbnail, layoutUploadedFailedContent, pbCircle, queueUploadDebug1,
          queueUploadDebug2, queueUploadItemDeleteBtn, tvDuration, tvUploadState, vMask);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message names the view. An ID the resources do not know makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
