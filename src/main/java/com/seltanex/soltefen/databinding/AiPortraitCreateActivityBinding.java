/*
 * Binds a ConstraintLayout root with seventeen children: a PressLinearLayout, an ImageView, a
 * RoundImageView, three layouts, a ProgressBar, a RecyclerView and nine TextViews. bind resolves
 * all seventeen in field-name order and either returns a fully populated binding or throws with
 * the first id it could not find. No root alias field exists, so the root is reached only through
 * getRoot(). inflate creates the tree from ai_portrait_create_activity and delegates to bind.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressLinearLayout;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class AiPortraitCreateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressLinearLayout btnCreate;

  @NonNull
  public final ImageView ivMore;

  /**
   * Declared as RoundImageView, so the element with this id must be that class or a subclass.
   * Otherwise bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final RoundImageView ivOrigin;

  @NonNull
  public final LinearLayout loLoading;

  @NonNull
  public final FrameLayout loOriginal;

  @NonNull
  public final LinearLayout loSelectOrigin;

  @NonNull
  public final ProgressBar pgb;

  @NonNull
  public final RecyclerView rvTemplates;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLater;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSelectOrigin;

  @NonNull
  public final TextView tvTemplates;

  @NonNull
  public final TextView tvThemeDesc;

  @NonNull
  public final TextView tvThemeLimit;

  @NonNull
  public final TextView tvThemeName;

  /**
   * Private; the only caller is bind, after every argument has been found. Nine adjacent TextView
   * parameters share a type, so the call in bind must match this order exactly. A swapped pair
   * would compile and silently bind the wrong views.
   */
  private AiPortraitCreateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressLinearLayout btnCreate, @NonNull ImageView ivMore,
      @NonNull RoundImageView ivOrigin, @NonNull LinearLayout loLoading,
      @NonNull FrameLayout loOriginal, @NonNull LinearLayout loSelectOrigin,
      @NonNull ProgressBar pgb, @NonNull RecyclerView rvTemplates, @NonNull TextView tvHint,
      @NonNull TextView tvLater, @NonNull TextView tvLoading, @NonNull TextView tvMore,
      @NonNull TextView tvSelectOrigin, @NonNull TextView tvTemplates,
      @NonNull TextView tvThemeDesc, @NonNull TextView tvThemeLimit,
      @NonNull TextView tvThemeName) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.ivMore = ivMore;
    this.ivOrigin = ivOrigin;
    this.loLoading = loLoading;
    this.loOriginal = loOriginal;
    this.loSelectOrigin = loSelectOrigin;
    this.pgb = pgb;
    this.rvTemplates = rvTemplates;
    this.tvHint = tvHint;
    this.tvLater = tvLater;
    this.tvLoading = tvLoading;
    this.tvMore = tvMore;
    this.tvSelectOrigin = tvSelectOrigin;
    this.tvTemplates = tvTemplates;
    this.tvThemeDesc = tvThemeDesc;
    this.tvThemeLimit = tvThemeLimit;
    this.tvThemeName = tvThemeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiPortraitCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiPortraitCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout parameters only; attachment happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ai_portrait_create_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiPortraitCreateActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    // Blocks run in field-name order, which fixes what is reported when several ids are absent. A
    // layout lacking both pgb and tvLater reports pgb, because its check comes first.
    missingId: {
      id = R.id.btnCreate;
      PressLinearLayout btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivOrigin;
      RoundImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivOrigin == null) {
        break missingId;
      }

      id = R.id.loLoading;
      LinearLayout loLoading = ViewBindings.findChildViewById(rootView, id);
      if (loLoading == null) {
        break missingId;
      }

      id = R.id.loOriginal;
      FrameLayout loOriginal = ViewBindings.findChildViewById(rootView, id);
      if (loOriginal == null) {
        break missingId;
      }

      id = R.id.loSelectOrigin;
      LinearLayout loSelectOrigin = ViewBindings.findChildViewById(rootView, id);
      if (loSelectOrigin == null) {
        break missingId;
      }

      // A lookup by id does not check the view's class. If this id belongs to something other than
      // a ProgressBar, the failure is a ClassCastException on assignment, not the missing-view
      // message.
      id = R.id.pgb;
      ProgressBar pgb = ViewBindings.findChildViewById(rootView, id);
      if (pgb == null) {
        break missingId;
      }

      id = R.id.rvTemplates;
      RecyclerView rvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplates == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvLater;
      TextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvSelectOrigin;
      TextView tvSelectOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOrigin == null) {
        break missingId;
      }

      id = R.id.tvTemplates;
      TextView tvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplates == null) {
        break missingId;
      }

      id = R.id.tvThemeDesc;
      TextView tvThemeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeDesc == null) {
        break missingId;
      }

      id = R.id.tvThemeLimit;
      TextView tvThemeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeLimit == null) {
        break missingId;
      }

      // This is the last check, so passing it means all seventeen views were found.
      id = R.id.tvThemeName;
      TextView tvThemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeName == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A layout with a non-ConstraintLayout
      // root and an absent child reports the absent child rather than a ClassCastException.
      return new AiPortraitCreateActivityBinding((ConstraintLayout) rootView, btnCreate, ivMore,
          ivOrigin, loLoading, loOriginal, loSelectOrigin, pgb, rvTemplates, tvHint, tvLater,
          tvLoading, tvMore, tvSelectOrigin, tvTemplates, tvThemeDesc, tvThemeLimit, tvThemeName);
    }
    // Resources come from rootView's context, so the name is resolved against the resources that
    // inflated the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
