/*
 * Holds typed references to the views of the vip_upgrade_to_year_package layout, so callers read
 * fields instead of looking views up by id. Either inflate method builds the layout and passes it
 * to bind, or a caller hands an already inflated tree straight to bind. bind resolves the child
 * ids in a fixed order and stops at the first one that is absent; otherwise it passes every view
 * to the private constructor. As a result, an instance exists only when every field is non-null,
 * and the root must be a RelativeLayout because bind casts it.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * view objects for its whole life.
 */
public final class VipUpgradeToYearPackageBinding implements ViewBinding {
  /**
   * The top of the inflated tree; getRoot returns it, and it is the same object stored in
   * vipUpgradeRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PressImageView vipUpgradeBackBtn;

  @NonNull
  public final RelativeLayout vipUpgradeContentRoot;

  /**
   * Not looked up by id like the other fields: bind stores the root view itself here, so this
   * field and getRoot() refer to one object.
   */
  @NonNull
  public final RelativeLayout vipUpgradeRoot;

  @NonNull
  public final ImageView vipUpgradeToYearAvatar;

  @NonNull
  public final Button vipUpgradeToYearBtn;

  @NonNull
  public final ImageView vipUpgradeToYearCrown;

  @NonNull
  public final TextView vipUpgradeToYearExpiration;

  @NonNull
  public final LinearLayout vipUpgradeToYearMoney;

  @NonNull
  public final TextView vipUpgradeToYearMoneyAnnual;

  @NonNull
  public final TextView vipUpgradeToYearMoneyQuarterly;

  @NonNull
  public final TextView vipUpgradeToYearName;

  @NonNull
  public final TextView vipUpgradeToYearNewPlanTitle;

  @NonNull
  public final TextView vipUpgradeToYearOldPlanTitle;

  @NonNull
  public final TextView vipUpgradeToYearPreTipsNew;

  @NonNull
  public final TextView vipUpgradeToYearPreTipsOld;

  @NonNull
  public final TextView vipUpgradeToYearTips;

  @NonNull
  public final ImageView vipUpgradeTopBanner;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null.
   */
  private VipUpgradeToYearPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull PressImageView vipUpgradeBackBtn, @NonNull RelativeLayout vipUpgradeContentRoot,
      @NonNull RelativeLayout vipUpgradeRoot, @NonNull ImageView vipUpgradeToYearAvatar,
      @NonNull Button vipUpgradeToYearBtn, @NonNull ImageView vipUpgradeToYearCrown,
      @NonNull TextView vipUpgradeToYearExpiration,
      @NonNull LinearLayout vipUpgradeToYearMoney, @NonNull TextView vipUpgradeToYearMoneyAnnual,
      @NonNull TextView vipUpgradeToYearMoneyQuarterly, @NonNull TextView vipUpgradeToYearName,
      @NonNull TextView vipUpgradeToYearNewPlanTitle,
      @NonNull TextView vipUpgradeToYearOldPlanTitle,
      @NonNull TextView vipUpgradeToYearPreTipsNew, @NonNull TextView vipUpgradeToYearPreTipsOld,
      @NonNull TextView vipUpgradeToYearTips, @NonNull ImageView vipUpgradeTopBanner) {
    this.rootView = rootView;
    this.vipUpgradeBackBtn = vipUpgradeBackBtn;
    this.vipUpgradeContentRoot = vipUpgradeContentRoot;
    this.vipUpgradeRoot = vipUpgradeRoot;
    this.vipUpgradeToYearAvatar = vipUpgradeToYearAvatar;
    this.vipUpgradeToYearBtn = vipUpgradeToYearBtn;
    this.vipUpgradeToYearCrown = vipUpgradeToYearCrown;
    this.vipUpgradeToYearExpiration = vipUpgradeToYearExpiration;
    this.vipUpgradeToYearMoney = vipUpgradeToYearMoney;
    this.vipUpgradeToYearMoneyAnnual = vipUpgradeToYearMoneyAnnual;
    this.vipUpgradeToYearMoneyQuarterly = vipUpgradeToYearMoneyQuarterly;
    this.vipUpgradeToYearName = vipUpgradeToYearName;
    this.vipUpgradeToYearNewPlanTitle = vipUpgradeToYearNewPlanTitle;
    this.vipUpgradeToYearOldPlanTitle = vipUpgradeToYearOldPlanTitle;
    this.vipUpgradeToYearPreTipsNew = vipUpgradeToYearPreTipsNew;
    this.vipUpgradeToYearPreTipsOld = vipUpgradeToYearPreTipsOld;
    this.vipUpgradeToYearTips = vipUpgradeToYearTips;
    this.vipUpgradeTopBanner = vipUpgradeTopBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Declared as RelativeLayout rather than View, which narrows the ViewBinding return type so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static VipUpgradeToYearPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so its layout_
    // attributes have no effect until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipUpgradeToYearPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so here the parent only supplies layout params; with
    // true, inflate would return the parent instead of the layout's root, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.vip_upgrade_to_year_package, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; the view is appended as the parent's
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipUpgradeToYearPackageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // A failed lookup breaks out of this block while id still holds that view's id; success never
    // falls through, because the block ends in a return.
    missingId: {
      id = R.id.vip_upgrade_back_btn;
      // findChildViewById searches the root's descendants but not the root itself, and the result
      // is cast to the declared type, so a view with this id but another class throws
      // ClassCastException here.
      PressImageView vipUpgradeBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeBackBtn == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent only the first one in
      // the sequence is reported.
      id = R.id.vip_upgrade_content_root;
      RelativeLayout vipUpgradeContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeContentRoot == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root itself; the cast throws
      // ClassCastException if the layout's top element is not a RelativeLayout.
      RelativeLayout vipUpgradeRoot = (RelativeLayout) rootView;

      id = R.id.vip_upgrade_to_year_avatar;
      ImageView vipUpgradeToYearAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeToYearAvatar == null) {
        break missingId;
      }

      id = R.id.vip_upgrade_to_year_btn;
      Button vipUpgradeToYearBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeToYearBtn == null) {
        break missingId;
      }

      id = R.id.vip_upgrade_to_year_crown;
      ImageView vipUpgradeToYearCrown = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeToYearCrown == null) {
        break missingId;
      }

      id = R.id.vip_upgrade_to_year_expiration;
      TextView vipUpgradeToYearExpiration = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeToYearExpiration == null) {
        break missingId;
      }

      id = R.id.vip_upgrade_to_year_money;
      LinearLayout vipUpgradeToYearMoney = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeToYearMoney == null) {
        break missingId;
      }

      id = R.id.vip_upgrade_to_year_money_annual;
      TextView vipUpgradeToYearMoneyAnnual = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeToYearMoneyAnnual == null) {
        break missingId;
      }

      id = R.id.vip_upgrade_to_year_money_quarterly;
      TextView vipUpgradeToYearMoneyQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeToYearMoneyQuarterly == null) {
        break missingId;
      }

      id = R.id.vip_upgrade_to_year_name;
      TextView vipUpgradeToYearName = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeToYearName == null) {
        break missingId;
      }

      id = R.id.vip_upgrade_to_year_new_plan_title;
      TextView vipUpgradeToYearNewPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeToYearNewPlanTitle == null) {
        break missingId;
      }

      id = R.id.vip_upgrade_to_year_old_plan_title;
      TextView vipUpgradeToYearOldPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeToYearOldPlanTitle == null) {
        break missingId;
      }

      id = R.id.vip_upgrade_to_year_pre_tips_new;
      TextView vipUpgradeToYearPreTipsNew = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeToYearPreTipsNew == null) {
        break missingId;
      }

      id = R.id.vip_upgrade_to_year_pre_tips_old;
      TextView vipUpgradeToYearPreTipsOld = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeToYearPreTipsOld == null) {
        break missingId;
      }

      id = R.id.vip_upgrade_to_year_tips;
      TextView vipUpgradeToYearTips = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeToYearTips == null) {
        break missingId;
      }

      id = R.id.vip_upgrade_top_banner;
      ImageView vipUpgradeTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgradeTopBanner == null) {
        break missingId;
      }

      // Reached only after all sixteen child lookups succeed; rootView is cast again for the
      // private root field.
      return new VipUpgradeToYearPackageBinding((RelativeLayout) rootView, vipUpgradeBackBtn,
          vipUpgradeContentRoot, vipUpgradeRoot, vipUpgradeToYearAvatar, vipUpgradeToYearBtn,
          vipUpgradeToYearCrown, vipUpgradeToYearExpiration, vipUpgradeToYearMoney,
          vipUpgradeToYearMoneyAnnual, vipUpgradeToYearMoneyQuarterly, vipUpgradeToYearName,
          vipUpgradeToYearNewPlanTitle, vipUpgradeToYearOldPlanTitle, vipUpgradeToYearPreTipsNew,
          vipUpgradeToYearPreTipsOld, vipUpgradeToYearTips, vipUpgradeTopBanner);
    }
    // getResourceName turns the id into its package:type/entry form, so a missing top banner is
    // reported with entry id/vip_upgrade_top_banner.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, instead of returning null, means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
