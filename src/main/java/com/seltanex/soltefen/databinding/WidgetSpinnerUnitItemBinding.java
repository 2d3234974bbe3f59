/*
 * Wraps a list item layout with a root LinearLayout, a plain View with id split_line, and two
 * TextViews, text and title. inflate builds the tree from R.layout.widget_spinner_unit_item. bind
 * resolves split_line, text and title in that order, builds the binding only when all three exist,
 * and otherwise throws with the first missing id's name.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class WidgetSpinnerUnitItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is typed as a plain View, so any view class with this id is accepted without a class
   * check.
   */
  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private WidgetSpinnerUnitItemBinding(@NonNull LinearLayout rootView, @NonNull View splitLine,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.splitLine = splitLine;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSpinnerUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSpinnerUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the inflated view itself; when attachToParent is true, parent must be non-null
    // because it is dereferenced to add root.
    View root = inflater.inflate(R.layout.widget_spinner_unit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSpinnerUnitItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      // Example: if split_line exists but text does not, id holds text's id when the block is
      // left, so title is never looked up and the message names text.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WidgetSpinnerUnitItemBinding((LinearLayout) rootView, splitLine, text, title);
    }
    // This is reached only through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
