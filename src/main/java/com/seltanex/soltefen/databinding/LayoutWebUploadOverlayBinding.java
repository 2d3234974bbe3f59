/*
 * Binds the upload overlay layout, a FrameLayout root holding one ProgressBar and two TextViews.
 * inflate creates the tree and forwards it to bind. bind checks the three children in the order
 * bar, message, percent and throws NullPointerException on the first one absent, so a binding it
 * returns has all three.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class LayoutWebUploadOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar uploadProgressBar;

  @NonNull
  public final TextView uploadProgressMessage;

  @NonNull
  public final TextView uploadProgressPercent;

  /**
   * Only bind calls this, with references it has already checked for null.
   */
  private LayoutWebUploadOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar uploadProgressBar, @NonNull TextView uploadProgressMessage,
      @NonNull TextView uploadProgressPercent) {
    this.rootView = rootView;
    this.uploadProgressBar = uploadProgressBar;
    this.uploadProgressMessage = uploadProgressMessage;
    this.uploadProgressPercent = uploadProgressPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebUploadOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached; it shows only after the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebUploadOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_web_upload_overlay, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebUploadOverlayBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookup order affects only the error: if both text views are missing, the message names
    // upload_progress_message, because that lookup breaks first and upload_progress_percent is
    // never tried.
    missingId: {
      id = R.id.upload_progress_bar;
      ProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      id = R.id.upload_progress_message;
      TextView uploadProgressMessage = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressMessage == null) {
        break missingId;
      }

      id = R.id.upload_progress_percent;
      TextView uploadProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressPercent == null) {
        break missingId;
      }

      return new LayoutWebUploadOverlayBinding((FrameLayout) rootView, uploadProgressBar,
          uploadProgressMessage, uploadProgressPercent);
    }
    // Resolves the id left over from the break to its resource name, so the exception says which
    // view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
