/*
 * Binds the dialog_calendar_time layout, a LinearLayout root with eleven id-tagged children: three
 * LinearLayouts named as buttons and eight TextViews. The names group the views into
 * crossing-year, new-year and this-year sets. Each set has a button, a time text and a title text,
 * and the new-year and this-year sets also have an icon text. inflate inflates the layout and
 * hands its root to bind, which looks up all eleven ids in order and throws a NullPointerException
 * naming the first one missing.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;

public final class DialogCalendarTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view under btn_crossing_year_calendar must be a LinearLayout,
   * not a Button, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnCrossingYearCalendar;

  @NonNull
  public final LinearLayout btnNewYearCalendar;

  @NonNull
  public final LinearLayout btnThisYearCalendar;

  @NonNull
  public final TextView crossingYearCalendarTime;

  @NonNull
  public final TextView crossingYearTitle;

  @NonNull
  public final TextView newYearCalendarTime;

  @NonNull
  public final TextView newYearIcon;

  @NonNull
  public final TextView newYearTitle;

  @NonNull
  public final TextView thisYearCalendarTime;

  @NonNull
  public final TextView thisYearIcon;

  @NonNull
  public final TextView thisYearTitle;

  /**
   * Private; bind calls it once, with all eleven views, after every lookup has succeeded.
   */
  private DialogCalendarTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCrossingYearCalendar,
      @NonNull LinearLayout btnNewYearCalendar, @NonNull LinearLayout btnThisYearCalendar,
      @NonNull TextView crossingYearCalendarTime, @NonNull TextView crossingYearTitle,
      @NonNull TextView newYearCalendarTime, @NonNull TextView newYearIcon,
      @NonNull TextView newYearTitle, @NonNull TextView thisYearCalendarTime,
      @NonNull TextView thisYearIcon, @NonNull TextView thisYearTitle) {
    this.rootView = rootView;
    this.btnCrossingYearCalendar = btnCrossingYearCalendar;
    this.btnNewYearCalendar = btnNewYearCalendar;
    this.btnThisYearCalendar = btnThisYearCalendar;
    this.crossingYearCalendarTime = crossingYearCalendarTime;
    this.crossingYearTitle = crossingYearTitle;
    this.newYearCalendarTime = newYearCalendarTime;
    this.newYearIcon = newYearIcon;
    this.newYearTitle = newYearTitle;
    this.thisYearCalendarTime = thisYearCalendarTime;
    this.thisYearIcon = thisYearIcon;
    this.thisYearTitle = thisYearTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is not attached anywhere and carries no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs.
    // Attaching happens afterwards through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_calendar_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarTimeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Eleven lookups share one exit: each sets id, searches, and breaks to the throw on null.
    // Worked case: if this_year_icon is missing, the first nine lookups succeed, id becomes
    // R.id.this_year_icon, and the search returns null. The message then names this_year_icon, and
    // this_year_title is never searched.
    missingId: {
      id = R.id.btn_crossing_year_calendar;
      LinearLayout btnCrossingYearCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnCrossingYearCalendar == null) {
        break missingId;
      }

      id = R.id.btn_new_year_calendar;
      LinearLayout btnNewYearCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnNewYearCalendar == null) {
        break missingId;
      }

      id = R.id.btn_this_year_calendar;
      LinearLayout btnThisYearCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnThisYearCalendar == null) {
        break missingId;
      }

      id = R.id.crossing_year_calendar_time;
      TextView crossingYearCalendarTime = ViewBindings.findChildViewById(rootView, id);
      if (crossingYearCalendarTime == null) {
        break missingId;
      }

      id = R.id.crossing_year_title;
      TextView crossingYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (crossingYearTitle == null) {
        break missingId;
      }

      id = R.id.new_year_calendar_time;
      TextView newYearCalendarTime = ViewBindings.findChildViewById(rootView, id);
      if (newYearCalendarTime == null) {
        break missingId;
      }

      id = R.id.new_year_icon;
      TextView newYearIcon = ViewBindings.findChildViewById(rootView, id);
      if (newYearIcon == null) {
        break missingId;
      }

      id = R.id.new_year_title;
      TextView newYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (newYearTitle == null) {
        break missingId;
      }

      id = R.id.this_year_calendar_time;
      TextView thisYearCalendarTime = ViewBindings.findChildViewById(rootView, id);
      if (thisYearCalendarTime == null) {
        break missingId;
      }

      id = R.id.this_year_icon;
      TextView thisYearIcon = ViewBindings.findChildViewById(rootView, id);
      if (thisYearIcon == null) {
        break missingId;
      }

      id = R.id.this_year_title;
      TextView thisYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (thisYearTitle == null) {
        break missingId;
      }

      // Only reached when all eleven views exist; the root must be a LinearLayout for the cast.
      return new DialogCalendarTimeBinding((LinearLayout) rootView, btnCrossingYearCalendar,
          btnNewYearCalendar, btnThisYearCalendar, crossingYearCalendarTime, crossingYearTitle,
          newYearCalendarTime, newYearIcon, newYearTitle, thisYearCalendarTime, thisYearIcon,
          thisYearTitle);
    }
    // Resolves the failing id to a readable name of the form package:id/entry before building the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
