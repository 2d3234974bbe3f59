/*
 * Binds the upload-error layout, whose only required child is the RecyclerView with id
 * upload_error_rv. Both inflate overloads end in bind. bind returns a binding that wraps the
 * ConstraintLayout root and that list, or throws naming the id if the list is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class ActivityUploadErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView uploadErrorRv;

  private ActivityUploadErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView uploadErrorRv) {
    this.rootView = rootView;
    this.uploadErrorRv = uploadErrorRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upload_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadErrorBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, upload_error_rv is the only id that can reach the throw below.
    missingId: {
      id = R.id.upload_error_rv;
      RecyclerView uploadErrorRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadErrorRv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new ActivityUploadErrorBinding((ConstraintLayout) rootView, uploadErrorRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
