/*
 * Collects the seven required views of the face_detection_result_activity layout, whose root is a
 * RelativeLayout, into one object. The views are a RecyclerView, a FrameLayout, plain text views
 * and press text views. The inflate overloads build the tree and pass its root to bind, which
 * looks up each view by id. The private constructor runs only once all seven are found. After that
 * every public field is final and non-null, and a missing view makes bind throw with that view's
 * resource name rather than return a partial binding.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class FaceDetectionResultActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView faceDetectionProgressTipsTV;

  @NonNull
  public final FrameLayout faceDetectionResultAb;

  @NonNull
  public final PressTextView faceDetectionResultBtn;

  @NonNull
  public final PressTextView faceDetectionResultError;

  @NonNull
  public final RecyclerView faceDetectionResultRV;

  @NonNull
  public final PressTextView faceDetectionResultSkip;

  @NonNull
  public final TextView faceDetectionResultTipsTV;

  /**
   * Called only from bind once all seven lookups have succeeded, so the arguments are never null.
   */
  private FaceDetectionResultActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView faceDetectionProgressTipsTV, @NonNull FrameLayout faceDetectionResultAb,
      @NonNull PressTextView faceDetectionResultBtn, @NonNull PressTextView faceDetectionResultError,
      @NonNull RecyclerView faceDetectionResultRV, @NonNull PressTextView faceDetectionResultSkip,
      @NonNull TextView faceDetectionResultTipsTV) {
    this.rootView = rootView;
    this.faceDetectionProgressTipsTV = faceDetectionProgressTipsTV;
    this.faceDetectionResultAb = faceDetectionResultAb;
    this.faceDetectionResultBtn = faceDetectionResultBtn;
    this.faceDetectionResultError = faceDetectionResultError;
    this.faceDetectionResultRV = faceDetectionResultRV;
    this.faceDetectionResultSkip = faceDetectionResultSkip;
    this.faceDetectionResultTipsTV = faceDetectionResultTipsTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceDetectionResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceDetectionResultActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout's own root rather than the
    // parent; the parent only provides layout params. When attachToParent is true, addView
    // attaches the root afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.face_detection_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceDetectionResultActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path after the block knows which view
    // was absent.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If progressTipsTV, result_ab
      // and resultBtn exist but face_detection_result_error does not, id holds that entry and the
      // RV, skip and resultTipsTV lookups never run.
      id = R.id.face_detection_progressTipsTV;
      TextView faceDetectionProgressTipsTV = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectionProgressTipsTV == null) {
        break missingId;
      }

      id = R.id.face_detection_result_ab;
      FrameLayout faceDetectionResultAb = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectionResultAb == null) {
        break missingId;
      }

      id = R.id.face_detection_resultBtn;
      PressTextView faceDetectionResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectionResultBtn == null) {
        break missingId;
      }

      id = R.id.face_detection_result_error;
      PressTextView faceDetectionResultError = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectionResultError == null) {
        break missingId;
      }

      id = R.id.face_detection_result_RV;
      RecyclerView faceDetectionResultRV = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectionResultRV == null) {
        break missingId;
      }

      id = R.id.face_detection_result_skip;
      PressTextView faceDetectionResultSkip = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectionResultSkip == null) {
        break missingId;
      }

      id = R.id.face_detection_resultTipsTV;
      TextView faceDetectionResultTipsTV = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectionResultTipsTV == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a RelativeLayout fails
      // this cast with ClassCastException, and only after every id has been confirmed present.
      return new FaceDetectionResultActivityBinding((RelativeLayout) rootView,
          faceDetectionProgressTipsTV, faceDetectionResultAb, faceDetectionResultBtn,
          faceDetectionResultError, faceDetectionResultRV, faceDetectionResultSkip,
          faceDetectionResultTipsTV);
    }
    // Converts the id left at the break into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
