/*
 * Wraps the views of the bottom_base_dialog layout in final typed fields: a LinearLayout root that
 * holds a TextView and a FrameLayout. Both inflate overloads end in bind, which looks up each
 * child by id and throws NullPointerException naming the first one it cannot find.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class BottomBaseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomBaseBtn;

  @NonNull
  public final FrameLayout bottomBaseContent;

  @NonNull
  public final LinearLayout bottomBaseDialogRoot;

  private BottomBaseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomBaseBtn, @NonNull FrameLayout bottomBaseContent,
      @NonNull LinearLayout bottomBaseDialogRoot) {
    this.rootView = rootView;
    this.bottomBaseBtn = bottomBaseBtn;
    this.bottomBaseContent = bottomBaseContent;
    this.bottomBaseDialogRoot = bottomBaseDialogRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the inflater return the layout root rather than parent, while a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.bottom_base_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the one-argument overload passes null with
      // false and never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBaseDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_base_btn;
      TextView bottomBaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomBaseBtn == null) {
        break missingId;
      }

      id = R.id.bottom_base_content;
      FrameLayout bottomBaseContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomBaseContent == null) {
        break missingId;
      }

      // The root fills this field, so it and getRoot() are the same object; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout bottomBaseDialogRoot = (LinearLayout) rootView;

      return new BottomBaseDialogBinding((LinearLayout) rootView, bottomBaseBtn, bottomBaseContent,
          bottomBaseDialogRoot);
    }
    // Only reached by a break, so id still holds the failed lookup, e.g. bottom_base_content when
    // the button was found but the content frame was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
