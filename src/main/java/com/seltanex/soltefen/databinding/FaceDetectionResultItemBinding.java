/*
 * Binds the face_detection_result_item layout: a RelativeLayout root with two image views and one
 * text view found by id. inflate creates the tree and passes its root to bind, which returns an
 * instance only when all three children are present. Otherwise it throws, naming the first absent
 * id. The root is also exposed as a public field, so both that field and getRoot refer to the same
 * view.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class FaceDetectionResultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView faceDetectionResultItemCB;

  @NonNull
  public final ImageView faceDetectionResultItemIV;

  /**
   * Not found by id: bind fills it by casting the root, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout faceDetectionResultItemRoot;

  @NonNull
  public final TextView faceDetectionResultItemTv;

  private FaceDetectionResultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView faceDetectionResultItemCB, @NonNull ImageView faceDetectionResultItemIV,
      @NonNull RelativeLayout faceDetectionResultItemRoot,
      @NonNull TextView faceDetectionResultItemTv) {
    this.rootView = rootView;
    this.faceDetectionResultItemCB = faceDetectionResultItemCB;
    this.faceDetectionResultItemIV = faceDetectionResultItemIV;
    this.faceDetectionResultItemRoot = faceDetectionResultItemRoot;
    this.faceDetectionResultItemTv = faceDetectionResultItemTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceDetectionResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceDetectionResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. Attaching happens through addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.face_detection_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceDetectionResultItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that it names the missing view at a break; lookups go
      // CB, IV, then tv, and stop at the first one not found.
      id = R.id.face_detection_result_item_CB;
      ImageView faceDetectionResultItemCB = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectionResultItemCB == null) {
        break missingId;
      }

      id = R.id.face_detection_result_item_IV;
      ImageView faceDetectionResultItemIV = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectionResultItemIV == null) {
        break missingId;
      }

      // This cast sits between the second and third lookups. With CB and IV present, a root that
      // is not a RelativeLayout throws ClassCastException before tv is checked. If CB or IV is
      // missing, the missing-id error comes first.
      RelativeLayout faceDetectionResultItemRoot = (RelativeLayout) rootView;

      id = R.id.face_detection_result_item_tv;
      TextView faceDetectionResultItemTv = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectionResultItemTv == null) {
        break missingId;
      }

      return new FaceDetectionResultItemBinding((RelativeLayout) rootView,
          faceDetectionResultItemCB, faceDetectionResultItemIV, faceDetectionResultItemRoot,
          faceDetectionResultItemTv);
    }
    // Resolves the id that caused the break to its resource name and throws NullPointerException
    // with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
