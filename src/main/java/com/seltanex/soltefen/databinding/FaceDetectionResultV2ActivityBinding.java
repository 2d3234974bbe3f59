/*
 * Wraps a layout whose top view is a RelativeLayout and exposes that root and thirteen views found
 * beneath it as public final fields. Callers get an instance through one of the two inflate
 * methods, which both end in bind, or hand an already inflated view straight to bind. bind looks
 * the views up by id in a fixed order and builds the binding only when every one is found.
 * Otherwise it throws and names the first id that was missing, so any instance that exists has all
 * its fields filled.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

/**
 * A view binding class for the layout R.layout.face_detection_result_v2_activity.
 */
public final class FaceDetectionResultV2ActivityBinding implements ViewBinding {
  /**
   * The view handed back by getRoot; bind stores this same object again in the public root field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView faceDetectionProgressTipsTV;

  @NonNull
  public final FrameLayout faceDetectionResultAb;

  @NonNull
  public final PressTextView faceDetectionResultBtn;

  @NonNull
  public final RecyclerView faceDetectionResultRV;

  @NonNull
  public final PressTextView faceDetectionResultSkip;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final LinearLayout loFooter;

  /**
   * Declared as a plain View, so bind accepts whatever view class carries this id in the layout;
   * pgbOrange below is typed the same way.
   */
  @NonNull
  public final View pgbGrey;

  @NonNull
  public final ProgressBar pgbLoading;

  @NonNull
  public final View pgbOrange;

  /**
   * Same object as rootView, exposed publicly; unlike the other fields it is never searched for by
   * id, so it can't be the missing view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvPauseDownCount;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so in this class only bind builds instances; it only stores the references in the
   * order bind passes them.
   */
  private FaceDetectionResultV2ActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView faceDetectionProgressTipsTV, @NonNull FrameLayout faceDetectionResultAb,
      @NonNull PressTextView faceDetectionResultBtn, @NonNull RecyclerView faceDetectionResultRV,
      @NonNull PressTextView faceDetectionResultSkip, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivPause, @NonNull LinearLayout loFooter, @NonNull View pgbGrey,
      @NonNull ProgressBar pgbLoading, @NonNull View pgbOrange, @NonNull RelativeLayout root,
      @NonNull TextView tvPauseDownCount, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.faceDetectionProgressTipsTV = faceDetectionProgressTipsTV;
    this.faceDetectionResultAb = faceDetectionResultAb;
    this.faceDetectionResultBtn = faceDetectionResultBtn;
    this.faceDetectionResultRV = faceDetectionResultRV;
    this.faceDetectionResultSkip = faceDetectionResultSkip;
    this.ivEmpty = ivEmpty;
    this.ivPause = ivPause;
    this.loFooter = loFooter;
    this.pgbGrey = pgbGrey;
    this.pgbLoading = pgbLoading;
    this.pgbOrange = pgbOrange;
    this.root = root;
    this.tvPauseDownCount = tvPauseDownCount;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceDetectionResultV2ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceDetectionResultV2ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the parent only shapes the layout params, and
    // attaching is done by addView below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.face_detection_result_v2_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceDetectionResultV2ActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a null result that breaks out leaves id holding that
    // view's id. For example, if the first five views are found but ivEmpty is not, the block is
    // left with id equal to R.id.ivEmpty and no later lookup runs.
    missingId: {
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

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.loFooter;
      LinearLayout loFooter = ViewBindings.findChildViewById(rootView, id);
      if (loFooter == null) {
        break missingId;
      }

      id = R.id.pgbGrey;
      View pgbGrey = ViewBindings.findChildViewById(rootView, id);
      if (pgbGrey == null) {
        break missingId;
      }

      id = R.id.pgbLoading;
      ProgressBar pgbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgbLoading == null) {
        break missingId;
      }

      id = R.id.pgbOrange;
      View pgbOrange = ViewBindings.findChildViewById(rootView, id);
      if (pgbOrange == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only the
      // descendants of rootView. A root that is not a RelativeLayout fails here with
      // ClassCastException, before tvPauseDownCount and tvProgress are checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tvPauseDownCount;
      TextView tvPauseDownCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseDownCount == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups above found their views.
      return new FaceDetectionResultV2ActivityBinding((RelativeLayout) rootView,
          faceDetectionProgressTipsTV, faceDetectionResultAb, faceDetectionResultBtn,
          faceDetectionResultRV, faceDetectionResultSkip, ivEmpty, ivPause, loFooter, pgbGrey,
          pgbLoading, pgbOrange, root, tvPauseDownCount, tvProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/ivEmpty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
