/*
 * Binds the popup_tag_menu layout, whose root is a BLLinearLayout. It exposes four PressTextView
 * entries (cancel, edit, merge, remove) and a plain View held as saveTimelineLine. bind checks the
 * five ids in order and throws with the first one absent. Otherwise it passes the cast root and
 * the found views to the private constructor. Both inflate overloads end in bind.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;
import com.noober.background.view.BLLinearLayout;

public final class PopupTagMenuBinding implements ViewBinding {
  /**
   * Kept as the concrete BLLinearLayout type, so getRoot returns it without a cast at the call
   * site.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final PressTextView cancelTextView;

  @NonNull
  public final PressTextView editTagTextView;

  @NonNull
  public final PressTextView mergeTagTextView;

  @NonNull
  public final PressTextView removeTagTextView;

  /**
   * Declared as plain View, so a view of any type with the saveTimelineLine id satisfies the
   * lookup; only null fails it.
   */
  @NonNull
  public final View saveTimelineLine;

  private PopupTagMenuBinding(@NonNull BLLinearLayout rootView,
      @NonNull PressTextView cancelTextView, @NonNull PressTextView editTagTextView,
      @NonNull PressTextView mergeTagTextView, @NonNull PressTextView removeTagTextView,
      @NonNull View saveTimelineLine) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.editTagTextView = editTagTextView;
    this.mergeTagTextView = mergeTagTextView;
    this.removeTagTextView = removeTagTextView;
    this.saveTimelineLine = saveTimelineLine;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTagMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTagMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout params; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.popup_tag_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTagMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_text_view;
      // A cancel_text_view that is not a PressTextView throws ClassCastException on this
      // assignment instead of reaching the missing-id path.
      PressTextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.edit_tag_text_view;
      PressTextView editTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTagTextView == null) {
        break missingId;
      }

      id = R.id.merge_tag_text_view;
      PressTextView mergeTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (mergeTagTextView == null) {
        break missingId;
      }

      id = R.id.remove_tag_text_view;
      PressTextView removeTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (removeTagTextView == null) {
        break missingId;
      }

      id = R.id.saveTimelineLine;
      View saveTimelineLine = ViewBindings.findChildViewById(rootView, id);
      if (saveTimelineLine == null) {
        break missingId;
      }

      // The BLLinearLayout cast happens only after all five lookups succeed, and it throws
      // ClassCastException for any other root type.
      return new PopupTagMenuBinding((BLLinearLayout) rootView, cancelTextView, editTagTextView,
          mergeTagTextView, removeTagTextView, saveTimelineLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
