/*
 * Gives callers typed, ready-made references to the views of the face_detect_report layout, so
 * they need no id lookups of their own. Both inflate overloads build the view tree from
 * R.layout.face_detect_report and pass its root to bind. bind finds fifteen child views by id and
 * hands them, with the root, to the private constructor. An instance exists only after every
 * lookup has succeeded, so each public field is non-null and fixed for the life of the binding. A
 * layout lacking any of the ids makes bind throw instead of returning.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressLinearLayout;
import com.seltanex.soltefen.widgets.PressTextView;

public final class FaceDetectReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressLinearLayout faceDetectReport1;

  @NonNull
  public final PressLinearLayout faceDetectReport2;

  @NonNull
  public final PressLinearLayout faceDetectReport3;

  @NonNull
  public final PressLinearLayout faceDetectReport4;

  @NonNull
  public final PressLinearLayout faceDetectReport5;

  @NonNull
  public final ImageView faceDetectReportBannerIv;

  @NonNull
  public final PressTextView faceDetectReportBtn;

  @NonNull
  public final ImageView faceDetectReportCb1;

  @NonNull
  public final ImageView faceDetectReportCb2;

  @NonNull
  public final ImageView faceDetectReportCb3;

  @NonNull
  public final ImageView faceDetectReportCb4;

  @NonNull
  public final ImageView faceDetectReportCb5;

  @NonNull
  public final PressImageView faceDetectReportClose;

  @NonNull
  public final TextView faceDetectReportTitle;

  @NonNull
  public final TextView faceDetectReportTv;

  /**
   * Only bind calls this, and only after every view has been found, so no argument is ever null
   * here and the constructor just stores them.
   */
  private FaceDetectReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressLinearLayout faceDetectReport1, @NonNull PressLinearLayout faceDetectReport2,
      @NonNull PressLinearLayout faceDetectReport3, @NonNull PressLinearLayout faceDetectReport4,
      @NonNull PressLinearLayout faceDetectReport5, @NonNull ImageView faceDetectReportBannerIv,
      @NonNull PressTextView faceDetectReportBtn, @NonNull ImageView faceDetectReportCb1,
      @NonNull ImageView faceDetectReportCb2, @NonNull ImageView faceDetectReportCb3,
      @NonNull ImageView faceDetectReportCb4, @NonNull ImageView faceDetectReportCb5,
      @NonNull PressImageView faceDetectReportClose, @NonNull TextView faceDetectReportTitle,
      @NonNull TextView faceDetectReportTv) {
    this.rootView = rootView;
    this.faceDetectReport1 = faceDetectReport1;
    this.faceDetectReport2 = faceDetectReport2;
    this.faceDetectReport3 = faceDetectReport3;
    this.faceDetectReport4 = faceDetectReport4;
    this.faceDetectReport5 = faceDetectReport5;
    this.faceDetectReportBannerIv = faceDetectReportBannerIv;
    this.faceDetectReportBtn = faceDetectReportBtn;
    this.faceDetectReportCb1 = faceDetectReportCb1;
    this.faceDetectReportCb2 = faceDetectReportCb2;
    this.faceDetectReportCb3 = faceDetectReportCb3;
    this.faceDetectReportCb4 = faceDetectReportCb4;
    this.faceDetectReportCb5 = faceDetectReportCb5;
    this.faceDetectReportClose = faceDetectReportClose;
    this.faceDetectReportTitle = faceDetectReportTitle;
    this.faceDetectReportTv = faceDetectReportTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceDetectReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceDetectReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own top view; with true it
    // would return the parent, and bind would then search and cast the wrong view. The parent here
    // only supplies layout params, and attaching happens afterwards through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.face_detect_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceDetectReportBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every missing-view case to the single error path after it; id is
    // assigned before each lookup, so at a break it holds the id that was not found. For example,
    // if face_detect_report_1 and _2 are found but face_detect_report_3 is not, the message names
    // face_detect_report_3 and the remaining twelve ids are never looked up.
    missingId: {
      id = R.id.face_detect_report_1;
      PressLinearLayout faceDetectReport1 = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectReport1 == null) {
        break missingId;
      }

      id = R.id.face_detect_report_2;
      PressLinearLayout faceDetectReport2 = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectReport2 == null) {
        break missingId;
      }

      id = R.id.face_detect_report_3;
      PressLinearLayout faceDetectReport3 = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectReport3 == null) {
        break missingId;
      }

      id = R.id.face_detect_report_4;
      PressLinearLayout faceDetectReport4 = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectReport4 == null) {
        break missingId;
      }

      id = R.id.face_detect_report_5;
      PressLinearLayout faceDetectReport5 = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectReport5 == null) {
        break missingId;
      }

      id = R.id.face_detect_report_banner_iv;
      ImageView faceDetectReportBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectReportBannerIv == null) {
        break missingId;
      }

      id = R.id.face_detect_report_btn;
      PressTextView faceDetectReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectReportBtn == null) {
        break missingId;
      }

      id = R.id.face_detect_report_cb1;
      ImageView faceDetectReportCb1 = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectReportCb1 == null) {
        break missingId;
      }

      id = R.id.face_detect_report_cb2;
      ImageView faceDetectReportCb2 = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectReportCb2 == null) {
        break missingId;
      }

      id = R.id.face_detect_report_cb3;
      ImageView faceDetectReportCb3 = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectReportCb3 == null) {
        break missingId;
      }

      id = R.id.face_detect_report_cb4;
      ImageView faceDetectReportCb4 = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectReportCb4 == null) {
        break missingId;
      }

      id = R.id.face_detect_report_cb5;
      ImageView faceDetectReportCb5 = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectReportCb5 == null) {
        break missingId;
      }

      id = R.id.face_detect_report_close;
      PressImageView faceDetectReportClose = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectReportClose == null) {
        break missingId;
      }

      id = R.id.face_detect_report_title;
      TextView faceDetectReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectReportTitle == null) {
        break missingId;
      }

      id = R.id.face_detect_report_tv;
      TextView faceDetectReportTv = ViewBindings.findChildViewById(rootView, id);
      if (faceDetectReportTv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The cast throws ClassCastException if
      // the root is not a ConstraintLayout, and because it runs after the lookups, a missing id is
      // reported before a wrong root type.
      return new FaceDetectReportBinding((ConstraintLayout) rootView, faceDetectReport1,
          faceDetectReport2, faceDetectReport3, faceDetectReport4, faceDetectReport5,
          faceDetectReportBannerIv, faceDetectReportBtn, faceDetectReportCb1, faceDetectReportCb2,
          faceDetectReportCb3, faceDetectReportCb4, faceDetectReportCb5, faceDetectReportClose,
          faceDetectReportTitle, faceDetectReportTv);
    }
    // getResourceName turns the numeric id left by the failed step into its package:type/entry
    // name, so the message says which view is absent; the error is raised as a
    // NullPointerException although nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
