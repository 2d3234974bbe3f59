/*
 * Binds the quarter_to_annual_activity layout, a ConstraintLayout root, to twenty-three typed
 * child fields. These are one PressTextView, three RoundImageViews, one PressImageView, five
 * ImageViews, a nested ConstraintLayout, three FrameLayouts and nine TextViews. The inflate
 * overloads inflate the layout and call bind, which fetches the children in field order. bind
 * throws a NullPointerException naming the first id it cannot find, and only after all lookups
 * succeed does it cast the root and build the holder.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class QuarterToAnnualActivityBinding implements ViewBinding {
  /**
   * Kept only for getRoot; unlike the child views, the root has no public field here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's PressTextView, so the view with id btnConfirm must be that class or a
   * subclass, or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final PressTextView btnConfirm;

  /**
   * ivBaby1 to ivBaby3 all use RoundImageView from the app's widgets package, and each is looked
   * up by its own id.
   */
  @NonNull
  public final RoundImageView ivBaby1;

  @NonNull
  public final RoundImageView ivBaby2;

  @NonNull
  public final RoundImageView ivBaby3;

  /**
   * This field uses PressImageView, a different widget class from the plain ImageView fields that
   * follow.
   */
  @NonNull
  public final PressImageView ivBaseBack;

  @NonNull
  public final ImageView ivCrown1;

  @NonNull
  public final ImageView ivCrown2;

  @NonNull
  public final ImageView ivCrown3;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivVs;

  /**
   * Found as a descendant by id, so it is a different object from the root even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout loBabies;

  /**
   * loBaby1 to loBaby3 are separate FrameLayout lookups, each checked for null on its own.
   */
  @NonNull
  public final FrameLayout loBaby1;

  @NonNull
  public final FrameLayout loBaby2;

  @NonNull
  public final FrameLayout loBaby3;

  @NonNull
  public final TextView tvDesc;

  /**
   * The plan text views come in two triples, new and old, each with per, price and title; every
   * one of the six is bound independently.
   */
  @NonNull
  public final TextView tvNewPlanPer;

  @NonNull
  public final TextView tvNewPlanPrice;

  @NonNull
  public final TextView tvNewPlanTitle;

  @NonNull
  public final TextView tvOldPlanPer;

  @NonNull
  public final TextView tvOldPlanPrice;

  @NonNull
  public final TextView tvOldPlanTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVip;

  /**
   * Private, so bind is the only way to create an instance, and every argument it receives has
   * already passed a null check.
   */
  private QuarterToAnnualActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressTextView btnConfirm, @NonNull RoundImageView ivBaby1,
      @NonNull RoundImageView ivBaby2, @NonNull RoundImageView ivBaby3,
      @NonNull PressImageView ivBaseBack, @NonNull ImageView ivCrown1, @NonNull ImageView ivCrown2,
      @NonNull ImageView ivCrown3, @NonNull ImageView ivHeader, @NonNull ImageView ivVs,
      @NonNull ConstraintLayout loBabies, @NonNull FrameLayout loBaby1,
      @NonNull FrameLayout loBaby2, @NonNull FrameLayout loBaby3, @NonNull TextView tvDesc,
      @NonNull TextView tvNewPlanPer, @NonNull TextView tvNewPlanPrice,
      @NonNull TextView tvNewPlanTitle, @NonNull TextView tvOldPlanPer,
      @NonNull TextView tvOldPlanPrice, @NonNull TextView tvOldPlanTitle, @NonNull TextView tvTip,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivBaby1 = ivBaby1;
    this.ivBaby2 = ivBaby2;
    this.ivBaby3 = ivBaby3;
    this.ivBaseBack = ivBaseBack;
    this.ivCrown1 = ivCrown1;
    this.ivCrown2 = ivCrown2;
    this.ivCrown3 = ivCrown3;
    this.ivHeader = ivHeader;
    this.ivVs = ivVs;
    this.loBabies = loBabies;
    this.loBaby1 = loBaby1;
    this.loBaby2 = loBaby2;
    this.loBaby3 = loBaby3;
    this.tvDesc = tvDesc;
    this.tvNewPlanPer = tvNewPlanPer;
    this.tvNewPlanPrice = tvNewPlanPrice;
    this.tvNewPlanTitle = tvNewPlanTitle;
    this.tvOldPlanPer = tvOldPlanPer;
    this.tvOldPlanPrice = tvOldPlanPrice;
    this.tvOldPlanTitle = tvOldPlanTitle;
    this.tvTip = tvTip;
    this.tvVip = tvVip;
  }

  /**
   * Returns ConstraintLayout instead of View, narrowing the ViewBinding return type, so callers
   * can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuarterToAnnualActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuarterToAnnualActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout params be resolved.
    // Attachment happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.quarter_to_annual_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuarterToAnnualActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups follow field order, so when several views are absent the message names the
      // earliest; for example, with ivBaby2 and tvTip both missing it names ivBaby2.
      id = R.id.btnConfirm;
      PressTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivBaby1;
      RoundImageView ivBaby1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBaby1 == null) {
        break missingId;
      }

      id = R.id.ivBaby2;
      RoundImageView ivBaby2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBaby2 == null) {
        break missingId;
      }

      id = R.id.ivBaby3;
      RoundImageView ivBaby3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBaby3 == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      PressImageView ivBaseBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivCrown1;
      ImageView ivCrown1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown1 == null) {
        break missingId;
      }

      id = R.id.ivCrown2;
      ImageView ivCrown2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown2 == null) {
        break missingId;
      }

      id = R.id.ivCrown3;
      ImageView ivCrown3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown3 == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivVs;
      ImageView ivVs = ViewBindings.findChildViewById(rootView, id);
      if (ivVs == null) {
        break missingId;
      }

      id = R.id.loBabies;
      // The assignment casts the found view, so a view with id loBabies of any class other than
      // ConstraintLayout throws ClassCastException instead of returning null.
      ConstraintLayout loBabies = ViewBindings.findChildViewById(rootView, id);
      if (loBabies == null) {
        break missingId;
      }

      id = R.id.loBaby1;
      FrameLayout loBaby1 = ViewBindings.findChildViewById(rootView, id);
      if (loBaby1 == null) {
        break missingId;
      }

      id = R.id.loBaby2;
      FrameLayout loBaby2 = ViewBindings.findChildViewById(rootView, id);
      if (loBaby2 == null) {
        break missingId;
      }

      id = R.id.loBaby3;
      FrameLayout loBaby3 = ViewBindings.findChildViewById(rootView, id);
      if (loBaby3 == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNewPlanPer;
      TextView tvNewPlanPer = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPlanPer == null) {
        break missingId;
      }

      id = R.id.tvNewPlanPrice;
      TextView tvNewPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPlanPrice == null) {
        break missingId;
      }

      id = R.id.tvNewPlanTitle;
      TextView tvNewPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPlanTitle == null) {
        break missingId;
      }

      id = R.id.tvOldPlanPer;
      TextView tvOldPlanPer = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPlanPer == null) {
        break missingId;
      }

      id = R.id.tvOldPlanPrice;
      TextView tvOldPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPlanPrice == null) {
        break missingId;
      }

      id = R.id.tvOldPlanTitle;
      TextView tvOldPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPlanTitle == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The root cast comes only after all twenty-three lookups succeed, so a layout with a
      // missing child reports that id even when the root type is also wrong.
      return new QuarterToAnnualActivityBinding((ConstraintLayout) rootView, btnConfirm, ivBaby1,
          ivBaby2, ivBaby3, ivBaseBack, ivCrown1, ivCrown2, ivCrown3, ivHeader, ivVs, loBabies,
          loBaby1, loBaby2, loBaby3, tvDesc, tvNewPlanPer, tvNewPlanPrice, tvNewPlanTitle,
          tvOldPlanPer, tvOldPlanPrice, tvOldPlanTitle, tvTip, tvVip);
    }
    // The name uses package:type/entry form, so a missing tvVip yields
    // "com.seltanex.soltefen:id/tvVip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
