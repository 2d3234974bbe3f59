/*
 * Holds final typed references to the views of the bottom_dialog_change_all_privacy layout: two
 * PressTextView buttons, a RecyclerView, two TextViews and a divider under a ConstraintLayout
 * root. Callers get an instance from either inflate overload, which both delegate to bind, or call
 * bind on a root they already have. bind fills the fields in one pass and never builds a partial
 * binding: any absent id ends in a NullPointerException.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class BottomDialogChangeAllPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressTextView cancelButton;

  @NonNull
  public final PressTextView confirmButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final View titleDividerView;

  @NonNull
  public final TextView titleTextView;

  private BottomDialogChangeAllPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressTextView cancelButton, @NonNull PressTextView confirmButton,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView subtitleTextView, @NonNull View titleDividerView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.subtitleTextView = subtitleTextView;
    this.titleDividerView = titleDividerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogChangeAllPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogChangeAllPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the ConstraintLayout root itself; parent,
    // if given, only shapes its layout parameters until the addView below.
    View root = inflater.inflate(R.layout.bottom_dialog_change_all_privacy, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null; the single-argument overload always
      // passes null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogChangeAllPrivacyBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Lookups run in the order cancel, confirm, recycler, subtitle, divider, title, and the first
    // absent one decides which id the error reports, even when several are missing.
    missingId: {
      id = R.id.cancel_button;
      PressTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      PressTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootLayout is the root cast rather than a looked-up child, so it and getRoot() are one
      // object; a root of another type throws ClassCastException before the subtitle lookup.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_divider_view;
      View titleDividerView = ViewBindings.findChildViewById(rootView, id);
      if (titleDividerView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new BottomDialogChangeAllPrivacyBinding((ConstraintLayout) rootView, cancelButton,
          confirmButton, recyclerView, rootLayout, subtitleTextView, titleDividerView,
          titleTextView);
    }
    // Reached only after a break, with id left at the failed lookup; getResourceName turns it into
    // a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
