/*
 * Binds the baby_avatars_activity layout, whose root is a CoordinatorLayout holding an
 * AppBarLayout, a header view, a top bar, a RecyclerView and several image and text views. inflate
 * builds the tree, and both overloads end in bind, which finds nine required children by id in
 * declaration order. If one is missing, bind stops there and throws a NullPointerException
 * carrying that id's resource name. Otherwise every public field is set once in the private
 * constructor.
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

public final class BabyAvatarsActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CoordinatorLayout, so callers get that type without casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView ivBack;

  /**
   * A custom header view type; the view with this id must be of that type, or the assignment from
   * findChildViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final BabyAvatarHeaderView ivHeader;

  @NonNull
  public final ConstraintLayout loTopBar;

  @NonNull
  public final RecyclerView rvMonths;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalCount;

  private BabyAvatarsActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnPlay, @NonNull ImageView ivBack,
      @NonNull BabyAvatarHeaderView ivHeader, @NonNull ConstraintLayout loTopBar,
      @NonNull RecyclerView rvMonths, @NonNull TextView tvRetry, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnPlay = btnPlay;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.loTopBar = loTopBar;
    this.rvMonths = rvMonths;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyAvatarsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyAvatarsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the addView below is the only attach step, done only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.baby_avatars_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyAvatarsActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it; a successful pass
    // returns from inside and never reaches that code.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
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

      id = R.id.loTopBar;
      ConstraintLayout loTopBar = ViewBindings.findChildViewById(rootView, id);
      if (loTopBar == null) {
        break missingId;
      }

      id = R.id.rvMonths;
      RecyclerView rvMonths = ViewBindings.findChildViewById(rootView, id);
      if (rvMonths == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new BabyAvatarsActivityBinding((CoordinatorLayout) rootView, appBar, btnPlay, ivBack,
          ivHeader, loTopBar, rvMonths, tvRetry, tvTitle, tvTotalCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tvRetry gets past appBar through rvMonths and then throws here
    // with the resource name of R.id.tvRetry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
