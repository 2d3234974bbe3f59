/*
 * Binds the bb_tab_menu layout: a LinearLayout root that holds a plain View (bb_tab_menu_cb) and a
 * PressTextView (bb_tab_menu_tv). inflate builds the tree detached and calls bind, which finds
 * both children by id and throws a NullPointerException naming the first one missing.
 * BbTabMenu2Binding repeats the same ids and checks for the bb_tab_menu2 layout.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class BbTabMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View bbTabMenuCb;

  @NonNull
  public final PressTextView bbTabMenuTv;

  private BbTabMenuBinding(@NonNull LinearLayout rootView, @NonNull View bbTabMenuCb,
      @NonNull PressTextView bbTabMenuTv) {
    this.rootView = rootView;
    this.bbTabMenuCb = bbTabMenuCb;
    this.bbTabMenuTv = bbTabMenuTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbTabMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbTabMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView when asked; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.bb_tab_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbTabMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before the text view, so if both are missing the message names bb_tab_menu_cb.
      View bbTabMenuCb = ViewBindings.findChildViewById(rootView, R.id.bb_tab_menu_cb);
      if (bbTabMenuCb == null) {
        id = R.id.bb_tab_menu_cb;
        break missingId;
      }
      // A view with this id that is not a PressTextView throws ClassCastException on assignment.
      PressTextView bbTabMenuTv = ViewBindings.findChildViewById(rootView, R.id.bb_tab_menu_tv);
      if (bbTabMenuTv == null) {
        id = R.id.bb_tab_menu_tv;
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new BbTabMenuBinding((LinearLayout) rootView, bbTabMenuCb, bbTabMenuTv);
    }
    // Turns the id into its resource name, for example one ending in ":id/bb_tab_menu_cb", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
