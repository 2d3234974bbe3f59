/*
 * Binds the face_detection_choose_item layout: a ConstraintLayout root plus three child views
 * found by id. inflate builds the tree and passes its root to bind. bind checks the root type,
 * finds each view, and builds an instance only when all three are present; otherwise it throws,
 * naming the missing id.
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
import com.seltanex.soltefen.widgets.PressImageView;

public final class FaceDetectionChooseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind gets it by casting the root instead of by an id lookup, so this
   * field and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout faceDetectionChooseItem;

  @NonNull
  public final PressImageView faceDetectionChooseItemCb;

  @NonNull
  public final PressImageView faceDetectionChooseItemIv;

  @NonNull
  public final TextView faceDetectionChooseItemTv;

  private FaceDetectionChooseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout faceDetectionChooseItem,
      @NonNull PressImageView faceDetectionChooseItemCb,
      @NonNull PressImageView faceDetectionChooseItemIv,
      @NonNull TextView faceDetectionChooseItemTv) {
    this.rootView = rootView;
    this.faceDetectionChooseItem = faceDetectionChooseItem;
    this.faceDetectionChooseItemCb = faceDetectionChooseItemCb;
    this.faceDetectionChooseItemIv = faceDetectionChooseItemIv;
    this.faceDetectionChooseItemTv = faceDetectionChooseItemTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceDetectionChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceDetectionChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params to the root. addView runs afterwards when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.face_detection_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceDetectionChooseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any missing id can be reported.
      ConstraintLayout faceDetectionChooseItem = (ConstraintLayout) rootView;

      // id is set before each lookup so that after a break it still holds the id that was not
      // found. If the cb view is found but face_detection_choose_item_iv is not, the message names
      // that entry and the tv lookup never runs.
      id = R.id.face_detection_choose_item_cb;
      PressImageView faceDetectionChooseItemCb = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectionChooseItemCb == null) {
        break missingId;
      }

      id = R.id.face_detection_choose_item_iv;
      PressImageView faceDetectionChooseItemIv = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectionChooseItemIv == null) {
        break missingId;
      }

      id = R.id.face_detection_choose_item_tv;
      TextView faceDetectionChooseItemTv = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectionChooseItemTv == null) {
        break missingId;
      }

      return new FaceDetectionChooseItemBinding((ConstraintLayout) rootView, faceDetectionChooseItem,
          faceDetectionChooseItemCb, faceDetectionChooseItemIv, faceDetectionChooseItemTv);
    }
    // Builds the message from the resource name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
