/*
 * Wraps a download-status layout, rooted at a RelativeLayout, in an object with fields for its
 * progress bar, status image and four text views. Both inflate overloads inflate the layout and
 * pass the root to bind, which can also be called on an existing root. bind finds the six children
 * by id in field order. It builds the object only if all six exist, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

/**
 * Only bind creates instances, so all six view fields are non-null whenever a caller has one.
 */
public final class ActivityMomentDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvCancel;

  /**
   * Bound from the id tv_cancel_2, while tvCancel comes from tv_cancel; the two are distinct
   * views.
   */
  @NonNull
  public final TextView tvCancel2;

  @NonNull
  public final TextView tvDownloadMsg;

  @NonNull
  public final TextView tvSaveMsg;

  /**
   * Private, leaving bind as the only way in; it stores the views unchanged.
   */
  private ActivityMomentDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar downloadProgress, @NonNull ImageView ivStatus,
      @NonNull TextView tvCancel, @NonNull TextView tvCancel2, @NonNull TextView tvDownloadMsg,
      @NonNull TextView tvSaveMsg) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.ivStatus = ivStatus;
    this.tvCancel = tvCancel;
    this.tvCancel2 = tvCancel2;
    this.tvDownloadMsg = tvDownloadMsg;
    this.tvSaveMsg = tvSaveMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root for bind; if attachToParent
    // is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_moment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentDownloadBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception below can name the view that failed.
    int id;
    missingId: {
      id = R.id.download_progress;
      // Looks through the descendants of rootView's children, not rootView itself, returning null
      // when the id is absent; a view of the wrong class throws ClassCastException at the
      // assignment.
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_2;
      TextView tvCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel2 == null) {
        break missingId;
      }

      id = R.id.tv_download_msg;
      TextView tvDownloadMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadMsg == null) {
        break missingId;
      }

      id = R.id.tv_save_msg;
      TextView tvSaveMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveMsg == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityMomentDownloadBinding((RelativeLayout) rootView, downloadProgress,
          ivStatus, tvCancel, tvCancel2, tvDownloadMsg, tvSaveMsg);
    }
    // Example: if only tv_cancel_2 is missing, the fourth check breaks with id equal to
    // R.id.tv_cancel_2, and the message carries that id's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
