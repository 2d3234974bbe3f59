/*
 * Binds the bottom_menu_dialog layout to final fields: a FrameLayout root whose descendants
 * include a LinearLayout, a RecyclerView, a cancel TextView and two plain Views. Both inflate
 * overloads inflate detached, optionally attach to parent, and pass the root to bind. bind finds
 * each of the five children by id, in field order, and throws NullPointerException with the
 * resource name of the first one it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class BottomMenuDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bottomMenuCancelBtn;

  @NonNull
  public final View bottomMenuNavBar;

  @NonNull
  public final LinearLayout bottomMenuRoot;

  @NonNull
  public final RecyclerView bottomMenuRv;

  @NonNull
  public final View bottomMenuSpace;

  private BottomMenuDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bottomMenuCancelBtn, @NonNull View bottomMenuNavBar,
      @NonNull LinearLayout bottomMenuRoot, @NonNull RecyclerView bottomMenuRv,
      @NonNull View bottomMenuSpace) {
    this.rootView = rootView;
    this.bottomMenuCancelBtn = bottomMenuCancelBtn;
    this.bottomMenuNavBar = bottomMenuNavBar;
    this.bottomMenuRoot = bottomMenuRoot;
    this.bottomMenuRv = bottomMenuRv;
    this.bottomMenuSpace = bottomMenuSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the call return the FrameLayout root itself; parent is
    // only used for layout parameters until the addView below.
    View root = inflater.inflate(R.layout.bottom_menu_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMenuDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_menu_cancelBtn;
      TextView bottomMenuCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuCancelBtn == null) {
        break missingId;
      }

      id = R.id.bottom_menu_nav_bar;
      View bottomMenuNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuNavBar == null) {
        break missingId;
      }

      // bottomMenuRoot is looked up as a descendant, not taken from the root, so it is a different
      // object from the FrameLayout that getRoot() returns.
      id = R.id.bottom_menu_root;
      LinearLayout bottomMenuRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuRoot == null) {
        break missingId;
      }

      id = R.id.bottom_menu_rv;
      RecyclerView bottomMenuRv = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuRv == null) {
        break missingId;
      }

      id = R.id.bottom_menu_space;
      View bottomMenuSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuSpace == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind is given a root of another type,
      // and only after all five lookups have succeeded.
      return new BottomMenuDialogBinding((FrameLayout) rootView, bottomMenuCancelBtn,
          bottomMenuNavBar, bottomMenuRoot, bottomMenuRv, bottomMenuSpace);
    }
    // id still holds whichever lookup broke out, e.g. bottom_menu_rv when the cancel button, nav
    // bar and menu root were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
