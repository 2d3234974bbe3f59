/*
 * Binds the dialog_item layout, a RelativeLayout with a divider and one TextView, to typed fields.
 * inflate builds the view and calls bind. bind fetches both children by id and returns the
 * immutable binding, or throws naming the first one absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class DialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any kind of view in the layout with the divider id satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvItem;

  private DialogItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but no attaching. The next step adds the view, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // divider is checked first, so when both ids are absent the exception names divider.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // Both children exist here. The root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new DialogItemBinding((RelativeLayout) rootView, divider, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view through its resource name, in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
