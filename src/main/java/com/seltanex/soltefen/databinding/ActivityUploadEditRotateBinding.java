/*
 * Binds the rotate layout, R.layout.activity_upload_edit_rotate, to typed fields. The inflate
 * overloads build the tree and pass its root to bind, which looks up the cancel button, the done
 * button, both rotate buttons and the gesture image view, in that order. A binding is built only
 * if all five are found; otherwise bind throws, naming the first missing id.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ActivityUploadEditRotateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PressTextView btnCancel;

  @NonNull
  public final PressTextView btnDone;

  @NonNull
  public final PressImageView btnRotateClock;

  @NonNull
  public final PressImageView btnRotateCounterClock;

  @NonNull
  public final GestureImageView ivImage;

  private ActivityUploadEditRotateBinding(@NonNull FrameLayout rootView,
      @NonNull PressTextView btnCancel, @NonNull PressTextView btnDone,
      @NonNull PressImageView btnRotateClock, @NonNull PressImageView btnRotateCounterClock,
      @NonNull GestureImageView ivImage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnRotateClock = btnRotateClock;
    this.btnRotateCounterClock = btnRotateCounterClock;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadEditRotateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadEditRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here. The flag passed to inflate stays
    // false, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_upload_edit_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadEditRotateBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and falls through to the throw, with id still
    // set to the failed lookup.
    missingId: {
      id = R.id.btnCancel;
      PressTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      PressTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnRotateClock;
      PressImageView btnRotateClock = ViewBindings.findChildViewById(rootView, id);
      if (btnRotateClock == null) {
        break missingId;
      }

      id = R.id.btnRotateCounterClock;
      PressImageView btnRotateCounterClock = ViewBindings.findChildViewById(rootView, id);
      if (btnRotateCounterClock == null) {
        break missingId;
      }

      id = R.id.ivImage;
      GestureImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. Any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new ActivityUploadEditRotateBinding((FrameLayout) rootView, btnCancel, btnDone,
          btnRotateClock, btnRotateCounterClock, ivImage);
    }
    // getResourceName turns the failing numeric id back into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
