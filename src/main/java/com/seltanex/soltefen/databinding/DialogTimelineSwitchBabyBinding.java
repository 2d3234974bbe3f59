/*
 * Binds the dialog_timeline_switch_baby layout: a FrameLayout root holding a CardView panel, two
 * TextViews and a RecyclerView. Unlike the children, the overlay is not looked up. bind casts the
 * root and stores it in both rootView and timelineSwitchOverlay, which therefore refer to the same
 * object. inflate produces the root and hands it to bind, which fails with a NullPointerException
 * on the first of the four children it cannot find.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class DialogTimelineSwitchBabyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView timelineSwitchAdd;

  @NonNull
  public final TextView timelineSwitchEmpty;

  @NonNull
  public final RecyclerView timelineSwitchList;

  /**
   * Same object as rootView, so changes made through either field affect the one root view.
   */
  @NonNull
  public final FrameLayout timelineSwitchOverlay;

  @NonNull
  public final CardView timelineSwitchPanel;

  private DialogTimelineSwitchBabyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView timelineSwitchAdd, @NonNull TextView timelineSwitchEmpty,
      @NonNull RecyclerView timelineSwitchList, @NonNull FrameLayout timelineSwitchOverlay,
      @NonNull CardView timelineSwitchPanel) {
    this.rootView = rootView;
    this.timelineSwitchAdd = timelineSwitchAdd;
    this.timelineSwitchEmpty = timelineSwitchEmpty;
    this.timelineSwitchList = timelineSwitchList;
    this.timelineSwitchOverlay = timelineSwitchOverlay;
    this.timelineSwitchPanel = timelineSwitchPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimelineSwitchBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimelineSwitchBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the root passed to bind is this layout's FrameLayout even
    // when a parent is given.
    View root = inflater.inflate(R.layout.dialog_timeline_switch_baby, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimelineSwitchBabyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.timeline_switch_add;
      TextView timelineSwitchAdd = ViewBindings.findChildViewById(rootView, id);
      if (timelineSwitchAdd == null) {
        break missingId;
      }

      id = R.id.timeline_switch_empty;
      TextView timelineSwitchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (timelineSwitchEmpty == null) {
        break missingId;
      }

      id = R.id.timeline_switch_list;
      RecyclerView timelineSwitchList = ViewBindings.findChildViewById(rootView, id);
      if (timelineSwitchList == null) {
        break missingId;
      }

      // The overlay is the root view itself.
      FrameLayout timelineSwitchOverlay = (FrameLayout) rootView;

      // The overlay needs no lookup because findChildViewById searches only beneath the root. If
      // the root is not a FrameLayout, the overlay cast throws ClassCastException before the panel
      // is checked.
      id = R.id.timeline_switch_panel;
      CardView timelineSwitchPanel = ViewBindings.findChildViewById(rootView, id);
      if (timelineSwitchPanel == null) {
        break missingId;
      }

      // The same cast root is passed twice, as rootView and as the overlay.
      return new DialogTimelineSwitchBabyBinding((FrameLayout) rootView, timelineSwitchAdd,
          timelineSwitchEmpty, timelineSwitchList, timelineSwitchOverlay, timelineSwitchPanel);
    }
    // Example: a layout lacking the panel reaches here with id equal to
    // R.id.timeline_switch_panel, since the overlay step left id untouched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
