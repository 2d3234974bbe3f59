/*
 * Binds the views of the baby_avatars_daily_activity layout to typed fields, so callers reach them
 * without their own lookups. A caller either inflates the layout through one of the inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves ten child views under the root in a fixed order, casts the root to CoordinatorLayout
 * and hands everything to the private constructor. The first view it cannot find stops the process
 * with an exception naming that ID.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.BabyAvatarHeaderView;
import com.seltanex.soltefen.widgets.PressTextView;

/**
 * Instances exist only through bind, because the constructor is private, so every public field
 * holds a view found in the layout and none is null.
 */
public final class BabyAvatarsDailyActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as CoordinatorLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final PressTextView btnTurn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BabyAvatarHeaderView ivHeader;

  @NonNull
  public final ConstraintLayout loBottom;

  @NonNull
  public final ConstraintLayout loTopBar;

  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTopAge;

  @NonNull
  public final TextView tvTopDate;

  private BabyAvatarsDailyActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull PressTextView btnTurn, @NonNull ImageView ivBack,
      @NonNull BabyAvatarHeaderView ivHeader, @NonNull ConstraintLayout loBottom,
      @NonNull ConstraintLayout loTopBar, @NonNull RecyclerView rvGrid, @NonNull TextView tvHint,
      @NonNull TextView tvTopAge, @NonNull TextView tvTopDate) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnTurn = btnTurn;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.loBottom = loBottom;
    this.loTopBar = loTopBar;
    this.rvGrid = rvGrid;
    this.tvHint = tvHint;
    this.tvTopAge = tvTopAge;
    this.tvTopDate = tvTopDate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyAvatarsDailyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated on its own and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyAvatarsDailyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater give the root layout params
    // for that parent. Attaching is done separately so that bind always receives the layout's own
    // root; inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.baby_avatars_daily_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyAvatarsDailyActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // Each lookup writes id before it searches, so when a break happens id names exactly the
      // view that was absent. Views are checked in this order, and only the first missing one is
      // reported.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnTurn;
      PressTextView btnTurn = ViewBindings.findChildViewById(rootView, id);
      if (btnTurn == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      BabyAvatarHeaderView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.loBottom;
      ConstraintLayout loBottom = ViewBindings.findChildViewById(rootView, id);
      if (loBottom == null) {
        break missingId;
      }

      id = R.id.loTopBar;
      ConstraintLayout loTopBar = ViewBindings.findChildViewById(rootView, id);
      if (loTopBar == null) {
        break missingId;
      }

      id = R.id.rvGrid;
      RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTopAge;
      TextView tvTopAge = ViewBindings.findChildViewById(rootView, id);
      if (tvTopAge == null) {
        break missingId;
      }

      id = R.id.tvTopDate;
      TextView tvTopDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a CoordinatorLayout, even
      // when every child was found.
      return new BabyAvatarsDailyActivityBinding((CoordinatorLayout) rootView, appBar, btnTurn,
          ivBack, ivHeader, loBottom, loTopBar, rvGrid, tvHint, tvTopAge, tvTopDate);
    }
    // Example: if rvGrid is absent, the block exits with id equal to R.id.rvGrid, and the message
    // ends with its resource name, of the form package:id/rvGrid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
