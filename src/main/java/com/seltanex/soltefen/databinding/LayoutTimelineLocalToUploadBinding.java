/*
 * Binds a small layout made of a ConstraintLayout root and two text views. inflate creates the
 * layout with optional attachment, and bind checks that both text views exist, throwing and naming
 * the first missing one.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class LayoutTimelineLocalToUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView localContentTextView;

  @NonNull
  public final TextView toUploadTextView;

  private LayoutTimelineLocalToUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView localContentTextView, @NonNull TextView toUploadTextView) {
    this.rootView = rootView;
    this.localContentTextView = localContentTextView;
    this.toUploadTextView = toUploadTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineLocalToUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimelineLocalToUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching is left to the step below,
    // so the root returned is always the layout's own view.
    View root = inflater.inflate(R.layout.layout_timeline_local_to_upload, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineLocalToUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.local_content_text_view;
      TextView localContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (localContentTextView == null) {
        break missingId;
      }

      id = R.id.to_upload_text_view;
      TextView toUploadTextView = ViewBindings.findChildViewById(rootView, id);
      if (toUploadTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new LayoutTimelineLocalToUploadBinding((ConstraintLayout) rootView,
          localContentTextView, toUploadTextView);
    }
    // id holds whichever of the two lookups failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
