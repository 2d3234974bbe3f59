/*
 * Binds the popup_tag_merge layout: a ConstraintLayout root with a text input, a merge button and
 * a title. bind finds edit_text, merge_btn and title_text_view in that order and builds the
 * binding only if all three exist. Otherwise it throws NullPointerException naming the first
 * missing one.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class PopupTagMergeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final PressTextView mergeBtn;

  @NonNull
  public final TextView titleTextView;

  private PopupTagMergeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull PressTextView mergeBtn, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.editText = editText;
    this.mergeBtn = mergeBtn;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTagMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTagMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is always this layout's root. A parent still supplies
    // layout params, and attachToParent true needs that parent to be non-null.
    View root = inflater.inflate(R.layout.popup_tag_merge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTagMergeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If edit_text is missing, the block is left here with id already set, so the message names
      // edit_text and the later ids are never checked.
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.merge_btn;
      PressTextView mergeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mergeBtn == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All three views are non-null at this point. The root cast is the last check and throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new PopupTagMergeBinding((ConstraintLayout) rootView, editText, mergeBtn,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
