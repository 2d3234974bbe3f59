/*
 * Binds the fragment's three annotated views. The constructor looks up each one by id in the
 * source view and assigns it to the fragment's field, failing when a view is missing or of the
 * wrong type. unbind nulls those fields and drops the target.
 */
package com.seltanex.soltefen.views.pig2019.timeline.calendar;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribevia.calendar.view.CalendarVerticalView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public class MiceCalendarFragment_ViewBinding implements Unbinder {
  private MiceCalendarFragment target;

  public MiceCalendarFragment_ViewBinding(MiceCalendarFragment target, View source) {
    this.target = target;

    target.calendarVerticalView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarVerticalView'", CalendarVerticalView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", AppMainProgressBar.class);
    target.calendarEmptyVS = Utils.findRequiredViewAsType(source, R.id.calendar_member_empty_vs, "field 'calendarEmptyVS'", ViewStub.class);
  }

  @Override
  public void unbind() {
    MiceCalendarFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarVerticalView = null;
    target.progressBar = null;
    target.calendarEmptyVS = null;
  }
}
