/*
 * Binds the calendar fragment layout. inflate produces the layout root, and bind checks the three
 * required children in order: stub, calendar, progress bar. The object is built only when all
 * three exist; otherwise bind throws with the first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pribevia.calendar.view.CalendarVerticalView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public final class MiceCalendarFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the stub, not what it inflates. Once inflated the stub leaves the tree, so running bind
   * on a root where it was already inflated fails on this id.
   */
  @NonNull
  public final ViewStub calendarMemberEmptyVs;

  @NonNull
  public final CalendarVerticalView calendarView;

  @NonNull
  public final AppMainProgressBar progressBar;

  private MiceCalendarFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub calendarMemberEmptyVs, @NonNull CalendarVerticalView calendarView,
      @NonNull AppMainProgressBar progressBar) {
    this.rootView = rootView;
    this.calendarMemberEmptyVs = calendarMemberEmptyVs;
    this.calendarView = calendarView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiceCalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so there are no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiceCalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, which bind requires; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.mice_calendar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiceCalendarFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.calendar_member_empty_vs;
      ViewStub calendarMemberEmptyVs = ViewBindings.findChildViewById(rootView, id);
      if (calendarMemberEmptyVs == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarVerticalView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      AppMainProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, so a root of another type with
      // every child present raises ClassCastException here.
      return new MiceCalendarFragmentBinding((ConstraintLayout) rootView, calendarMemberEmptyVs,
          calendarView, progressBar);
    }
    // id holds calendar_member_empty_vs, calendar_view or progress_bar, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
