/*
 * Binds item_search_grid_dairy: a ConstraintLayout root with a BLConstraintLayout, three plain
 * View children and two text views. inflate builds the tree and passes it to bind, which looks up
 * the six children in alphabetical order of their ids and creates the holder only if all are
 * found. A missing child aborts with a NullPointerException naming its id, so callers get either a
 * fully populated holder or an exception.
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
import com.noober.background.view.BLConstraintLayout;

public final class ItemSearchGridDairyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout flDairy;

  /**
   * Three fields, leftLine, rightLine and topLine, are typed only as View, so the layout may use
   * any view class for them.
   */
  @NonNull
  public final View leftLine;

  @NonNull
  public final View rightLine;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvDairyContent;

  @NonNull
  public final TextView tvDairyTitle;

  private ItemSearchGridDairyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout flDairy, @NonNull View leftLine, @NonNull View rightLine,
      @NonNull View topLine, @NonNull TextView tvDairyContent, @NonNull TextView tvDairyTitle) {
    this.rootView = rootView;
    this.flDairy = flDairy;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
    this.topLine = topLine;
    this.tvDairyContent = tvDairyContent;
    this.tvDairyTitle = tvDairyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGridDairyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGridDairyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and the parent, if any, only supplies layout params.
    // addView is the only attach path, and it requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_search_grid_dairy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGridDairyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.fl_dairy;
      BLConstraintLayout flDairy = ViewBindings.findChildViewById(rootView, id);
      if (flDairy == null) {
        break missingId;
      }

      // left_line, right_line and top_line are the same R.id names that item_search_events uses.
      // The lookup is confined to this root, so the two layouts do not collide.
      id = R.id.left_line;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.right_line;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_dairy_content;
      TextView tvDairyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDairyContent == null) {
        break missingId;
      }

      id = R.id.tv_dairy_title;
      TextView tvDairyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDairyTitle == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's order. The three View arguments share a type,
      // so swapping them compiles but binds the wrong views.
      return new ItemSearchGridDairyBinding((ConstraintLayout) rootView, flDairy, leftLine,
          rightLine, topLine, tvDairyContent, tvDairyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
