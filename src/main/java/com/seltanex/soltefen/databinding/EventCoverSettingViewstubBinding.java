/*
 * Binds event_cover_setting_viewstub, a LinearLayout root holding an EventCoverSettingView and a
 * plain View. inflate builds the tree, and bind resolves both children in order before building
 * the binding with final fields. If a child is missing, bind throws a NullPointerException naming
 * the first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.EventCoverSettingView;

public final class EventCoverSettingViewstubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EventCoverSettingView eventCoverSettingView;

  /**
   * Declared as View, so a view of any class under space_bottom satisfies the lookup.
   */
  @NonNull
  public final View spaceBottom;

  private EventCoverSettingViewstubBinding(@NonNull LinearLayout rootView,
      @NonNull EventCoverSettingView eventCoverSettingView, @NonNull View spaceBottom) {
    this.rootView = rootView;
    this.eventCoverSettingView = eventCoverSettingView;
    this.spaceBottom = spaceBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventCoverSettingViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventCoverSettingViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below when attachToParent is true, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.event_cover_setting_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCoverSettingViewstubBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.event_cover_settingView;
      // A view under this id that is not an EventCoverSettingView fails the implicit cast with
      // ClassCastException.
      EventCoverSettingView eventCoverSettingView = ViewBindings.findChildViewById(rootView, id);
      if (eventCoverSettingView == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      View spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new EventCoverSettingViewstubBinding((LinearLayout) rootView, eventCoverSettingView,
          spaceBottom);
    }
    // id holds whichever of the two lookups failed. If both views are absent,
    // event_cover_settingView is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
