/*
 * Binds a layout whose root is a TimelineSwipeRefreshLayout and exposes that root, a RecyclerView
 * and an AppMainProgressBar as public final fields. Both inflate methods end in bind, which finds
 * the two child views by id. bind builds the binding only when both are present; otherwise it
 * throws with the first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.pig2019.timeline.widget.TimelineSwipeRefreshLayout;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

/**
 * A view binding class for the layout R.layout.fragment_weekly_expressions.
 */
public final class FragmentWeeklyExpressionsBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as weeklyExpressionsRefresh.
   */
  @NonNull
  private final TimelineSwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView weeklyExpressionsList;

  @NonNull
  public final AppMainProgressBar weeklyExpressionsProgress;

  /**
   * The root itself, not a child. bind takes it by cast, so it is never the subject of a
   * missing-view error.
   */
  @NonNull
  public final TimelineSwipeRefreshLayout weeklyExpressionsRefresh;

  private FragmentWeeklyExpressionsBinding(@NonNull TimelineSwipeRefreshLayout rootView,
      @NonNull RecyclerView weeklyExpressionsList,
      @NonNull AppMainProgressBar weeklyExpressionsProgress,
      @NonNull TimelineSwipeRefreshLayout weeklyExpressionsRefresh) {
    this.rootView = rootView;
    this.weeklyExpressionsList = weeklyExpressionsList;
    this.weeklyExpressionsProgress = weeklyExpressionsProgress;
    this.weeklyExpressionsRefresh = weeklyExpressionsRefresh;
  }

  @Override
  @NonNull
  public TimelineSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeeklyExpressionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; attaching is done by addView only when attachToParent is
   * true, and then parent must be non-null.
   */
  @NonNull
  public static FragmentWeeklyExpressionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weekly_expressions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeeklyExpressionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup so that a break keeps the id that failed. If
    // weeklyExpressionsList is missing, the progress bar is never looked up and the message names
    // weekly_expressions_list.
    missingId: {
      id = R.id.weekly_expressions_list;
      RecyclerView weeklyExpressionsList = ViewBindings.findChildViewById(rootView, id);
      if (weeklyExpressionsList == null) {
        break missingId;
      }

      id = R.id.weekly_expressions_progress;
      AppMainProgressBar weeklyExpressionsProgress = ViewBindings.findChildViewById(rootView, id);
      if (weeklyExpressionsProgress == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root of another type throws ClassCastException
      // here rather than the missing-view exception.
      TimelineSwipeRefreshLayout weeklyExpressionsRefresh = (TimelineSwipeRefreshLayout) rootView;

      return new FragmentWeeklyExpressionsBinding((TimelineSwipeRefreshLayout) rootView,
          weeklyExpressionsList, weeklyExpressionsProgress, weeklyExpressionsRefresh);
    }
    // getResourceName gives the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
