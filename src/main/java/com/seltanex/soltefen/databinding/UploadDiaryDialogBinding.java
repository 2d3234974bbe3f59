/*
 * Binds the upload_diary_dialog layout: a RelativeLayout root with a TextView and a
 * THHorizontalProgressBar, both required. inflate produces the tree, and bind finds
 * upload_diary_diary_tv first and then upload_diary_pb, failing on the first one that is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.THHorizontalProgressBar;

public final class UploadDiaryDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView uploadDiaryDiaryTv;

  @NonNull
  public final THHorizontalProgressBar uploadDiaryPb;

  private UploadDiaryDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView uploadDiaryDiaryTv, @NonNull THHorizontalProgressBar uploadDiaryPb) {
    this.rootView = rootView;
    this.uploadDiaryDiaryTv = uploadDiaryDiaryTv;
    this.uploadDiaryPb = uploadDiaryPb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadDiaryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, so the returned root is not
    // attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadDiaryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the step below so that bind always gets the layout root and not the
    // parent; the parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.upload_diary_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadDiaryDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked before the progress bar, so if both ids are missing the error names
      // upload_diary_diary_tv.
      id = R.id.upload_diary_diary_tv;
      TextView uploadDiaryDiaryTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadDiaryDiaryTv == null) {
        break missingId;
      }

      id = R.id.upload_diary_pb;
      THHorizontalProgressBar uploadDiaryPb = ViewBindings.findChildViewById(rootView, id);
      if (uploadDiaryPb == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a RelativeLayout
      // then throws ClassCastException.
      return new UploadDiaryDialogBinding((RelativeLayout) rootView, uploadDiaryDiaryTv,
          uploadDiaryPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
