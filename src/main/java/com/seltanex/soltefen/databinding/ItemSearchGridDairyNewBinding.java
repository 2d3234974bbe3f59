/*
 * Binds item_search_grid_dairy_new. Like item_search_grid_dairy it has a BLConstraintLayout and
 * two text views, but it adds an ImageFilterView and has no line views. inflate creates the tree
 * and hands it to bind. bind resolves the four children in a fixed order and returns a holder only
 * when each one is present; otherwise it throws with the name of the first id it could not find.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemSearchGridDairyNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout flDairy;

  /**
   * ImageFilterView comes from the ConstraintLayout library. Holding it as that type gives callers
   * its image-filter methods without a cast.
   */
  @NonNull
  public final ImageFilterView ifvDairy;

  @NonNull
  public final TextView tvDairyContent;

  @NonNull
  public final TextView tvDairyTitle;

  private ItemSearchGridDairyNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout flDairy, @NonNull ImageFilterView ifvDairy,
      @NonNull TextView tvDairyContent, @NonNull TextView tvDairyTitle) {
    this.rootView = rootView;
    this.flDairy = flDairy;
    this.ifvDairy = ifvDairy;
    this.tvDairyContent = tvDairyContent;
    this.tvDairyTitle = tvDairyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGridDairyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGridDairyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false means only the parent's layout params are applied.
    // The explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_grid_dairy_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGridDairyNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.fl_dairy;
      BLConstraintLayout flDairy = ViewBindings.findChildViewById(rootView, id);
      if (flDairy == null) {
        break missingId;
      }

      // If fl_dairy is found but ifv_dairy is not, id is R.id.ifv_dairy at the break, and the
      // exception names that entry.
      id = R.id.ifv_dairy;
      ImageFilterView ifvDairy = ViewBindings.findChildViewById(rootView, id);
      if (ifvDairy == null) {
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

      // The root is cast without a check, so a layout with another root class throws a
      // ClassCastException here.
      return new ItemSearchGridDairyNewBinding((ConstraintLayout) rootView, flDairy, ifvDairy,
          tvDairyContent, tvDairyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
