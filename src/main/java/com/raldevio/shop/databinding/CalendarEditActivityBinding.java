/*
 * Binds the nine id-tagged views of the calendar_edit_activity layout, whose root is a
 * ConstraintLayout, into public final fields so callers reach them without their own lookups.
 * inflate inflates the layout and passes its root to bind. bind searches for every id in turn and
 * builds the binding only once all nine are found. The fields include a RecyclerView and a
 * ViewPager, whose adapters the binding does not set, so callers must configure them after
 * binding.
 */
package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.raldevio.shop.R;

public final class CalendarEditActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ImageView calendarGestureGuideImage;

  @NonNull
  public final TextView calendarGestureGuideText;

  @NonNull
  public final RecyclerView calendarThumbList;

  @NonNull
  public final TextView calendarTitle;

  @NonNull
  public final RelativeLayout calendarTitleBar;

  @NonNull
  public final RelativeLayout maskCalendarGestureGuide;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to obtain an instance, and each field is known to be non-null
   * whenever the object exists.
   */
  private CalendarEditActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnDone,
      @NonNull ImageView calendarGestureGuideImage,
      @NonNull TextView calendarGestureGuideText, @NonNull RecyclerView calendarThumbList,
      @NonNull TextView calendarTitle, @NonNull RelativeLayout calendarTitleBar,
      @NonNull RelativeLayout maskCalendarGestureGuide, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.calendarGestureGuideImage = calendarGestureGuideImage;
    this.calendarGestureGuideText = calendarGestureGuideText;
    this.calendarThumbList = calendarThumbList;
    this.calendarTitle = calendarTitle;
    this.calendarTitleBar = calendarTitleBar;
    this.maskCalendarGestureGuide = maskCalendarGestureGuide;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so bind runs on the layout's own root rather than on
    // parent, which the inflater would return if it attached. Attaching is done by hand
    // afterwards, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarEditActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in the order below and stop at the first failure, so only one missing id is
    // reported per call; e.g. if both btn_done and view_pager are absent, the exception names
    // btn_done and view_pager is never searched.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.calendar_gesture_guide_image;
      ImageView calendarGestureGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarGestureGuideImage == null) {
        break missingId;
      }

      id = R.id.calendar_gesture_guide_text;
      TextView calendarGestureGuideText = ViewBindings.findChildViewById(rootView, id);
      if (calendarGestureGuideText == null) {
        break missingId;
      }

      id = R.id.calendar_thumb_list;
      // Typed lookups trust the declared field type: a view under calendar_thumb_list that is not
      // a RecyclerView fails with ClassCastException, not the missing-id exception.
      RecyclerView calendarThumbList = ViewBindings.findChildViewById(rootView, id);
      if (calendarThumbList == null) {
        break missingId;
      }

      id = R.id.calendar_title;
      TextView calendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitle == null) {
        break missingId;
      }

      id = R.id.calendar_title_bar;
      RelativeLayout calendarTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitleBar == null) {
        break missingId;
      }

      id = R.id.mask_calendar_gesture_guide;
      RelativeLayout maskCalendarGestureGuide = ViewBindings.findChildViewById(rootView, id);
      if (maskCalendarGestureGuide == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new CalendarEditActivityBinding((ConstraintLayout) rootView, btnCancel, btnDone,
          calendarGestureGuideImage, calendarGestureGuideText, calendarThumbList, calendarTitle,
          calendarTitleBar, maskCalendarGestureGuide, viewPager);
    }
    // Converts the failing numeric id to its resource name, so the message reads like
    // package:id/view_pager instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
