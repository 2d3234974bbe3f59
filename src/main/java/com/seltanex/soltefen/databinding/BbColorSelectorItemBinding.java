/*
 * Binds the bb_color_selector_item layout: a FrameLayout root that holds three required child
 * views, looked up by id. inflate builds the tree detached and hands it to bind, which checks
 * main, selected and special in that order and throws a NullPointerException for the first one
 * that is absent. The root appears twice, as getRoot and as bbColorSelectorItemRoot, and both
 * refer to the same FrameLayout.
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

import com.seltanex.soltefen.R;

public final class BbColorSelectorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bbColorSelectorItemMain;

  /**
   * The same object as rootView; it is filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout bbColorSelectorItemRoot;

  @NonNull
  public final View bbColorSelectorItemSelected;

  @NonNull
  public final View bbColorSelectorItemSpecial;

  private BbColorSelectorItemBinding(@NonNull FrameLayout rootView,
      @NonNull View bbColorSelectorItemMain, @NonNull FrameLayout bbColorSelectorItemRoot,
      @NonNull View bbColorSelectorItemSelected, @NonNull View bbColorSelectorItemSpecial) {
    this.rootView = rootView;
    this.bbColorSelectorItemMain = bbColorSelectorItemMain;
    this.bbColorSelectorItemRoot = bbColorSelectorItemRoot;
    this.bbColorSelectorItemSelected = bbColorSelectorItemSelected;
    this.bbColorSelectorItemSpecial = bbColorSelectorItemSpecial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbColorSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbColorSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView below when asked, so the binding always wraps
    // the inflated root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bb_color_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbColorSelectorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in field order, so if both main and selected are missing, the message
      // names only main.
      View bbColorSelectorItemMain = ViewBindings.findChildViewById(rootView, R.id.bb_color_selector_item_main);
      if (bbColorSelectorItemMain == null) {
        id = R.id.bb_color_selector_item_main;
        break missingId;
      }
      // The root view fills this field by a cast instead of a lookup, because findChildViewById
      // searches only the views under the root; a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout bbColorSelectorItemRoot = (FrameLayout) rootView;
      View bbColorSelectorItemSelected = ViewBindings.findChildViewById(rootView, R.id.bb_color_selector_item_selected);
      if (bbColorSelectorItemSelected == null) {
        id = R.id.bb_color_selector_item_selected;
        break missingId;
      }
      View bbColorSelectorItemSpecial = ViewBindings.findChildViewById(rootView, R.id.bb_color_selector_item_special);
      if (bbColorSelectorItemSpecial == null) {
        id = R.id.bb_color_selector_item_special;
        break missingId;
      }
      return new BbColorSelectorItemBinding((FrameLayout) rootView, bbColorSelectorItemMain,
          bbColorSelectorItemRoot, bbColorSelectorItemSelected, bbColorSelectorItemSpecial);
    }
    // Converts the numeric id into a name such as "<package>:id/bb_color_selector_item_special"
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
