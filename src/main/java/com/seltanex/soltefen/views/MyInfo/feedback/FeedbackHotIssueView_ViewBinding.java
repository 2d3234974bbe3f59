/*
 * Binds the hot-issue view's list container and alert title fields, and nulls both on unbind. The
 * one-argument constructor uses the view itself as the search root, because its content is
 * inflated into itself. Calling unbind twice throws.
 */
package com.seltanex.soltefen.views.MyInfo.feedback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class FeedbackHotIssueView_ViewBinding implements Unbinder {
  private FeedbackHotIssueView target;

  public FeedbackHotIssueView_ViewBinding(FeedbackHotIssueView target) {
    this(target, target);
  }

  public FeedbackHotIssueView_ViewBinding(FeedbackHotIssueView target, View source) {
    this.target = target;

    // Both lookups are required and throw if the id is missing or has the wrong type.
    target.llHotIssue = Utils.findRequiredViewAsType(source, R.id.ll_hot_issue, "field 'llHotIssue'", LinearLayout.class);
    target.alertTitle = Utils.findRequiredViewAsType(source, R.id.alert_title, "field 'alertTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackHotIssueView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llHotIssue = null;
    target.alertTitle = null;
  }
}
