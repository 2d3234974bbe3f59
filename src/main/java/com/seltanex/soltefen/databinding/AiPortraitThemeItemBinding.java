/*
 * Binds the ai_portrait_theme_item layout to typed fields: an ImageView, a RecyclerView, a
 * TextView and the root itself as loRoot. bind checks ivFreePro, casts the root, then checks
 * rvTemplates and tvThemeName. It leaves the block at the first null so that the last lines can
 * throw with that id's name.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class AiPortraitThemeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFreePro;

  @NonNull
  public final ConstraintLayout loRoot;

  /**
   * Only the RecyclerView widget is bound here; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvTemplates;

  @NonNull
  public final TextView tvThemeName;

  private AiPortraitThemeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFreePro, @NonNull ConstraintLayout loRoot,
      @NonNull RecyclerView rvTemplates, @NonNull TextView tvThemeName) {
    this.rootView = rootView;
    this.ivFreePro = ivFreePro;
    this.loRoot = loRoot;
    this.rvTemplates = rvTemplates;
    this.tvThemeName = tvThemeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiPortraitThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiPortraitThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_portrait_theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiPortraitThemeItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      id = R.id.ivFreePro;
      ImageView ivFreePro = ViewBindings.findChildViewById(rootView, id);
      if (ivFreePro == null) {
        break missingId;
      }

      // The cast sits between lookups: a missing ivFreePro is reported first, but a wrong root
      // type throws ClassCastException before rvTemplates or tvThemeName are searched.
      ConstraintLayout loRoot = (ConstraintLayout) rootView;

      id = R.id.rvTemplates;
      RecyclerView rvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplates == null) {
        break missingId;
      }

      id = R.id.tvThemeName;
      TextView tvThemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeName == null) {
        break missingId;
      }

      return new AiPortraitThemeItemBinding((ConstraintLayout) rootView, ivFreePro, loRoot,
          rvTemplates, tvThemeName);
    }
    // With ivFreePro and rvTemplates found but tvThemeName absent, id is R.id.tvThemeName, so the
    // message names that view and no earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
