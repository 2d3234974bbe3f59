/*
 * Inflates layout_album_local_to_upload and binds its two required TextViews under a
 * ConstraintLayout root. Either inflate overload ends in bind, which looks up
 * local_content_text_view and then to_upload_text_view. It builds the binding only if both exist;
 * a missing one produces a NullPointerException carrying that ID's resource name.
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

public final class LayoutAlbumLocalToUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView localContentTextView;

  @NonNull
  public final TextView toUploadTextView;

  private LayoutAlbumLocalToUploadBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutAlbumLocalToUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumLocalToUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout root rather than parent.
    // Attaching when attachToParent is true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_album_local_to_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumLocalToUploadBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.local_content_text_view;
      TextView localContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (localContentTextView == null) {
        break missingId;
      }

      // If local_content_text_view was absent, this line is never reached, so id still names it
      // when the message is built.
      id = R.id.to_upload_text_view;
      TextView toUploadTextView = ViewBindings.findChildViewById(rootView, id);
      if (toUploadTextView == null) {
        break missingId;
      }

      // Both children were found by this point. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new LayoutAlbumLocalToUploadBinding((ConstraintLayout) rootView, localContentTextView,
          toUploadTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
