/*
 * Wraps the toast_local_to_upload layout, whose ConstraintLayout root holds one required
 * StickyTextView. inflate builds the tree and passes its root to bind, which looks up the text
 * view and throws with its resource name if it is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.StickyTextView;

public final class ToastLocalToUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StickyTextView localToUploadTextView;

  private ToastLocalToUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull StickyTextView localToUploadTextView) {
    this.rootView = rootView;
    this.localToUploadTextView = localToUploadTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLocalToUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLocalToUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is turned off in the inflater, so the result is the layout root even when a
    // parent is given; the parent only provides layout params.
    View root = inflater.inflate(R.layout.toast_local_to_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLocalToUploadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.local_to_upload_text_view;
      StickyTextView localToUploadTextView = ViewBindings.findChildViewById(rootView, id);
      if (localToUploadTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, so
      // bind accepts only a tree whose root has that type.
      return new ToastLocalToUploadBinding((ConstraintLayout) rootView, localToUploadTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
