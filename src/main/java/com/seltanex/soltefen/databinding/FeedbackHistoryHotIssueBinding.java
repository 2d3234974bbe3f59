/*
 * Binds the view tree of R.layout.feedback_history_hot_issue, whose LinearLayout root is itself
 * the hot-issue container, exposing it together with one required title TextView.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class FeedbackHistoryHotIssueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final LinearLayout llHotIssue;

  private FeedbackHistoryHotIssueBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertTitle, @NonNull LinearLayout llHotIssue) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.llHotIssue = llHotIssue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackHistoryHotIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackHistoryHotIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_history_hot_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackHistoryHotIssueBinding bind(@NonNull View rootView) {
    // Only alert_title is looked up; if it is missing, a NullPointerException naming its resource
    // is thrown.
    TextView alertTitle = ViewBindings.findChildViewById(rootView, R.id.alert_title);
    if (alertTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.alert_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The container is the root, not a child, so it is taken by cast rather than by id; a root
    // that is not a LinearLayout throws ClassCastException.
    LinearLayout llHotIssue = (LinearLayout) rootView;

    // The same object fills both rootView and llHotIssue, so getRoot() and llHotIssue always
    // return one view.
    return new FeedbackHistoryHotIssueBinding((LinearLayout) rootView, alertTitle, llHotIssue);
  }
}
