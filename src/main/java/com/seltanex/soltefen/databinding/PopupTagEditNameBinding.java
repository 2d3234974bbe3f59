/*
 * Binds the popup_tag_edit_name layout into typed references for its confirm button, text input
 * and title. inflate builds the tree, and bind looks up confirm_btn, edit_text and title_text_view
 * in that order. It returns a binding only when all three exist and otherwise throws with the
 * first missing id.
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

public final class PopupTagEditNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressTextView confirmBtn;

  /**
   * edit_text and title_text_view are the same ids popup_tag_merge uses; each binding searches
   * only within its own root, so the two never interfere.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView titleTextView;

  private PopupTagEditNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressTextView confirmBtn, @NonNull EditText editText,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.editText = editText;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTagEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no layout params and the view stays
    // unattached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTagEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_tag_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTagEditNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_btn;
      // A view with this id that is not a PressTextView throws ClassCastException here rather than
      // the missing-id NullPointerException.
      PressTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Casts the root last, so a root that is not a ConstraintLayout throws ClassCastException
      // even though all lookups passed.
      return new PopupTagEditNameBinding((ConstraintLayout) rootView, confirmBtn, editText,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
