/*
 * Holds the four child views of the item_invitations layout under its ConstraintLayout root: a
 * plain View, two TextViews and a PressTextView from the app's widgets package. bind finds them by
 * ID in the order dividerView, messageTextView, nameTextView, viewButton. It builds the binding
 * only when all four are present, and otherwise throws a NullPointerException with the resource
 * name of the first missing ID. The inflate overloads create the tree and route through bind.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class ItemInvitationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView nameTextView;

  /**
   * PressTextView comes from the widgets package. A view with this ID but of another class fails
   * the generic assignment in bind with ClassCastException.
   */
  @NonNull
  public final PressTextView viewButton;

  private ItemInvitationsBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull TextView messageTextView, @NonNull TextView nameTextView,
      @NonNull PressTextView viewButton) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.messageTextView = messageTextView;
    this.nameTextView = nameTextView;
    this.viewButton = viewButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params for parent yet
    // returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.item_invitations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitationsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.view_button;
      PressTextView viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      // Reached only after all four lookups found a view. The root is cast to ConstraintLayout, so
      // a different root type throws ClassCastException here.
      return new ItemInvitationsBinding((ConstraintLayout) rootView, dividerView, messageTextView,
          nameTextView, viewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
