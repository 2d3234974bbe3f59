/*
 * Holds typed references to the views of the ai_portrait_themes_activity layout so callers never
 * look them up by id themselves. Either inflate overload builds the view tree and then hands its
 * root to bind. bind finds six required children by id, in a fixed order, and passes them with the
 * root to the private constructor. The first child that cannot be found ends the lookup, and bind
 * throws a NullPointerException naming that id, so a returned instance always has every field set.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressLinearLayout;

public final class AiPortraitThemesActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressLinearLayout btnCreate;

  @NonNull
  public final FrameLayout loCreate;

  @NonNull
  public final ConstraintLayout loTip;

  @NonNull
  public final RecyclerView rvThemes;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvTip1;

  /**
   * Only bind calls this, after each view has been found, so no argument is null here.
   */
  private AiPortraitThemesActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressLinearLayout btnCreate, @NonNull FrameLayout loCreate,
      @NonNull ConstraintLayout loTip, @NonNull RecyclerView rvThemes, @NonNull TextView tvCreate,
      @NonNull TextView tvTip1) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.loCreate = loCreate;
    this.loTip = loTip;
    this.rvThemes = rvThemes;
    this.tvCreate = tvCreate;
    this.tvTip1 = tvTip1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiPortraitThemesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiPortraitThemesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here even when set, so the parent only supplies layout
    // params to the root; the root is then added by addView below.
    View root = inflater.inflate(R.layout.ai_portrait_themes_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiPortraitThemesActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btnCreate;
      PressLinearLayout btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.loCreate;
      FrameLayout loCreate = ViewBindings.findChildViewById(rootView, id);
      if (loCreate == null) {
        break missingId;
      }

      id = R.id.loTip;
      ConstraintLayout loTip = ViewBindings.findChildViewById(rootView, id);
      if (loTip == null) {
        break missingId;
      }

      id = R.id.rvThemes;
      RecyclerView rvThemes = ViewBindings.findChildViewById(rootView, id);
      if (rvThemes == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AiPortraitThemesActivityBinding((ConstraintLayout) rootView, btnCreate, loCreate,
          loTip, rvThemes, tvCreate, tvTip1);
    }
    // getResourceName returns the full "package:type/entry" name for id, which makes the message
    // point to the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
