/*
 * Wraps the upload-queue footer layout, whose only bound view is its FrameLayout root; both
 * inflate overloads delegate to bind, which checks for null and casts the root.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltanex.soltefen.R;

public final class UploadQueueFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private UploadQueueFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadQueueFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadQueueFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params; attachToParent
    // true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.upload_queue_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadQueueFooterBinding bind(@NonNull View rootView) {
    // No child views are looked up, so this check and the FrameLayout cast below, which throws
    // ClassCastException for any other root type, are the only validation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UploadQueueFooterBinding((FrameLayout) rootView);
  }
}
