/*
 * Binds the item_search_linear_dairy layout: a ConstraintLayout root that holds a
 * BLConstraintLayout container and a LinearLayout for content. Inflation passes the new root to
 * bind, which finds both children by id. Bind returns them together with the root, or throws a
 * NullPointerException naming whichever id it failed on first.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemSearchLinearDairyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout flDairy;

  @NonNull
  public final LinearLayout llDairyContent;

  private ItemSearchLinearDairyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout flDairy, @NonNull LinearLayout llDairyContent) {
    this.rootView = rootView;
    this.flDairy = flDairy;
    this.llDairyContent = llDairyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLinearDairyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLinearDairyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. addView then attaches it only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_search_linear_dairy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLinearDairyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in id.
    int id;
    // fl_dairy is checked before ll_dairy_content, so when both are absent only fl_dairy appears
    // in the message.
    missingId: {
      id = R.id.fl_dairy;
      BLConstraintLayout flDairy = ViewBindings.findChildViewById(rootView, id);
      if (flDairy == null) {
        break missingId;
      }

      id = R.id.ll_dairy_content;
      LinearLayout llDairyContent = ViewBindings.findChildViewById(rootView, id);
      if (llDairyContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemSearchLinearDairyBinding((ConstraintLayout) rootView, flDairy, llDairyContent);
    }
    // getResourceName maps the id left by the break to its readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
