/*
 * Binds the two TextViews of layout_big_photo_local_to_upload, the local-content text and the
 * to-upload text, to a ConstraintLayout root. inflate() builds the tree and forwards it to bind(),
 * which resolves both children in order and constructs the binding only when both are present.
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

public final class LayoutBigPhotoLocalToUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView localContentTextView;

  @NonNull
  public final TextView toUploadTextView;

  private LayoutBigPhotoLocalToUploadBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutBigPhotoLocalToUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBigPhotoLocalToUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only shapes LayoutParams; attaching happens in the
    // next step and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_big_photo_local_to_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBigPhotoLocalToUploadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order decides the error: if both children are missing, only local_content_text_view
    // is reported, because the first failed check breaks out before id is reassigned.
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

      // This cast makes bind() fail with ClassCastException for a root that is not a
      // ConstraintLayout, even when both children exist.
      return new LayoutBigPhotoLocalToUploadBinding((ConstraintLayout) rootView,
          localContentTextView, toUploadTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
