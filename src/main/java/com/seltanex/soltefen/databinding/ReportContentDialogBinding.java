/*
 * Binds the report-content dialog layout, whose LinearLayout root holds a radio group and two
 * press-styled text buttons. Callers inflate it with or without a parent, then bind resolves the
 * cancel button, the OK button and the radio group in that order. The first one not found ends the
 * search, and its resource name goes into a NullPointerException.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ReportContentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressTextView reportContentCancelBtn;

  @NonNull
  public final PressTextView reportContentOkBtn;

  @NonNull
  public final RadioGroup reportContentRg;

  /**
   * Private so that bind is the only way to build an instance, which keeps all three view fields
   * non-null.
   */
  private ReportContentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull PressTextView reportContentCancelBtn, @NonNull PressTextView reportContentOkBtn,
      @NonNull RadioGroup reportContentRg) {
    this.rootView = rootView;
    this.reportContentCancelBtn = reportContentCancelBtn;
    this.reportContentOkBtn = reportContentOkBtn;
    this.reportContentRg = reportContentRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when a parent is given, so the inflater never attaches the
    // view itself.
    View root = inflater.inflate(R.layout.report_content_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportContentDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Example: if the cancel button is found but report_content_ok_btn is absent, the break leaves
    // id at the OK button's id and the radio group is never looked up.
    missingId: {
      id = R.id.report_content_cancel_btn;
      PressTextView reportContentCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportContentCancelBtn == null) {
        break missingId;
      }

      id = R.id.report_content_ok_btn;
      PressTextView reportContentOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportContentOkBtn == null) {
        break missingId;
      }

      id = R.id.report_content_rg;
      RadioGroup reportContentRg = ViewBindings.findChildViewById(rootView, id);
      if (reportContentRg == null) {
        break missingId;
      }

      return new ReportContentDialogBinding((LinearLayout) rootView, reportContentCancelBtn,
          reportContentOkBtn, reportContentRg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
