/*
 * Binds a FrameLayout root holding a FragmentContainerView, a NotificationHintView and a
 * PigAlbumNavBar. bind resolves the three children in field-name order and throws on the first one
 * it cannot find. It then exposes the root twice, through getRoot() and as memberCalendarRoot.
 * inflate does nothing beyond creating the tree and delegating to bind.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.notification.view.NotificationHintView;
import com.seltanex.soltefen.views.pig2019.timeline.PigAlbumNavBar;

public final class ActivityMemberCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView memberCalendarContent;

  @NonNull
  public final NotificationHintView memberCalendarHint;

  @NonNull
  public final PigAlbumNavBar memberCalendarNavigation;

  /**
   * Same object as rootView, set in bind by casting the root rather than by a lookup.
   */
  @NonNull
  public final FrameLayout memberCalendarRoot;

  private ActivityMemberCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView memberCalendarContent,
      @NonNull NotificationHintView memberCalendarHint,
      @NonNull PigAlbumNavBar memberCalendarNavigation, @NonNull FrameLayout memberCalendarRoot) {
    this.rootView = rootView;
    this.memberCalendarContent = memberCalendarContent;
    this.memberCalendarHint = memberCalendarHint;
    this.memberCalendarNavigation = memberCalendarNavigation;
    this.memberCalendarRoot = memberCalendarRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. When attachToParent is true the view is added here,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_member_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberCalendarBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.member_calendar_content;
      // findChildViewById returns a generic View type, cast at this assignment. A view with the
      // right id but another class throws ClassCastException here, not the missing-view error.
      FragmentContainerView memberCalendarContent = ViewBindings.findChildViewById(rootView, id);
      if (memberCalendarContent == null) {
        break missingId;
      }

      id = R.id.member_calendar_hint;
      NotificationHintView memberCalendarHint = ViewBindings.findChildViewById(rootView, id);
      if (memberCalendarHint == null) {
        break missingId;
      }

      id = R.id.member_calendar_navigation;
      PigAlbumNavBar memberCalendarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (memberCalendarNavigation == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it can never reach the missing-view path. Because it
      // follows all three lookups, an absent child is reported before a wrong root type is.
      FrameLayout memberCalendarRoot = (FrameLayout) rootView;

      return new ActivityMemberCalendarBinding((FrameLayout) rootView, memberCalendarContent,
          memberCalendarHint, memberCalendarNavigation, memberCalendarRoot);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
