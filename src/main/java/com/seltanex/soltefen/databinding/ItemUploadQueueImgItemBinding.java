/*
 * Binds the item_upload_queue_img_item layout, whose root view is an UploadQueueImageView, and
 * exposes it both as the root and as ivUploadQueue. inflate builds the tree and defers to bind,
 * which only null-checks and casts.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.upload.queue.mvp.UploadQueueImageView;

public final class ItemUploadQueueImgItemBinding implements ViewBinding {
  @NonNull
  private final UploadQueueImageView rootView;

  /**
   * Refers to the same view as rootView; there is no separate child view.
   */
  @NonNull
  public final UploadQueueImageView ivUploadQueue;

  private ItemUploadQueueImgItemBinding(@NonNull UploadQueueImageView rootView,
      @NonNull UploadQueueImageView ivUploadQueue) {
    this.rootView = rootView;
    this.ivUploadQueue = ivUploadQueue;
  }

  @Override
  @NonNull
  public UploadQueueImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadQueueImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadQueueImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_queue_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadQueueImgItemBinding bind(@NonNull View rootView) {
    // Rejects a null root passed straight to bind, with the message rootView, before the casts can
    // run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    UploadQueueImageView ivUploadQueue = (UploadQueueImageView) rootView;

    return new ItemUploadQueueImgItemBinding((UploadQueueImageView) rootView, ivUploadQueue);
  }
}
