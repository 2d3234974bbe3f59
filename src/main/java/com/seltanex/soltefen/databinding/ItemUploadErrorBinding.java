/*
 * Binds the item_upload_error layout, whose root is itself an UploadErrorQueueImageView, so the
 * binding needs no child lookups. inflate creates the view and bind casts it; ivView and getRoot()
 * return the same object.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.upload.queue.mvp.UploadErrorQueueImageView;

public final class ItemUploadErrorBinding implements ViewBinding {
  @NonNull
  private final UploadErrorQueueImageView rootView;

  @NonNull
  public final UploadErrorQueueImageView ivView;

  private ItemUploadErrorBinding(@NonNull UploadErrorQueueImageView rootView,
      @NonNull UploadErrorQueueImageView ivView) {
    this.rootView = rootView;
    this.ivView = ivView;
  }

  @Override
  @NonNull
  public UploadErrorQueueImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params; with attachToParent
    // true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_upload_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivView is the root itself, not a child; the cast throws ClassCastException for any other
    // root type.
    UploadErrorQueueImageView ivView = (UploadErrorQueueImageView) rootView;

    return new ItemUploadErrorBinding((UploadErrorQueueImageView) rootView, ivView);
  }
}
