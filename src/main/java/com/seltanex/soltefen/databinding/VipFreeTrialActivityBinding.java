/*
 * Binds the vip_free_trial_activity layout, whose ConstraintLayout root contains 27 views looked
 * up by ID. These are an action bar with back and close buttons, a loading bar, a failure panel
 * with a reload button, a ViewPager2 with a SwitchPoint, two parallel option groups named P1 and
 * P2, and trial, policy and terms texts. inflate turns the layout resource into a view tree and
 * passes its root to bind. bind resolves every view by ID, stops with a NullPointerException
 * naming the first absent one, and only on full success calls the private constructor. The
 * resulting object is a fixed set of final references and keeps no other state.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.SwitchPoint;
import com.loopeer.shadow.ShadowView;

public final class VipFreeTrialActivityBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot; no public field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's declared type must match the class of the view with that ID in the layout,
   * because bind assigns each lookup result to that type and a mismatch throws ClassCastException
   * there.
   */
  @NonNull
  public final FrameLayout vipFreeTrialActionBar;

  @NonNull
  public final PressImageView vipFreeTrialBackBtn;

  @NonNull
  public final ConstraintLayout vipFreeTrialBottom;

  @NonNull
  public final PressImageView vipFreeTrialCloseBtn;

  @NonNull
  public final ShadowView vipFreeTrialFailRoot;

  @NonNull
  public final Space vipFreeTrialFreeSpace;

  @NonNull
  public final AppMainProgressBar vipFreeTrialLoadingPb;

  /**
   * vipFreeTrialP1Btn to vipFreeTrialP1Unit and vipFreeTrialP2Btn to vipFreeTrialP2Unit form two
   * groups with the same six roles and types: a ShadowView button, Bv, Desc, a ConstraintLayout
   * frame, Price and Unit.
   */
  @NonNull
  public final ShadowView vipFreeTrialP1Btn;

  @NonNull
  public final TextView vipFreeTrialP1Bv;

  @NonNull
  public final TextView vipFreeTrialP1Desc;

  @NonNull
  public final ConstraintLayout vipFreeTrialP1Frame;

  @NonNull
  public final TextView vipFreeTrialP1Price;

  @NonNull
  public final TextView vipFreeTrialP1Unit;

  @NonNull
  public final ShadowView vipFreeTrialP2Btn;

  @NonNull
  public final TextView vipFreeTrialP2Bv;

  @NonNull
  public final TextView vipFreeTrialP2Desc;

  @NonNull
  public final ConstraintLayout vipFreeTrialP2Frame;

  @NonNull
  public final TextView vipFreeTrialP2Price;

  @NonNull
  public final TextView vipFreeTrialP2Unit;

  @NonNull
  public final TextView vipFreeTrialPolicyBtn;

  @NonNull
  public final PressTextView vipFreeTrialReloadBtn;

  @NonNull
  public final ViewPager2 vipFreeTrialRv;

  @NonNull
  public final SwitchPoint vipFreeTrialSwitchPoint;

  @NonNull
  public final TextView vipFreeTrialTermsBtn;

  @NonNull
  public final TextView vipFreeTrialTryBtn;

  @NonNull
  public final TextView vipFreeTrialTryDesc;

  @NonNull
  public final TextView vipFreeTrialTryDesc2;

  /**
   * Takes the root plus 27 views in field declaration order; bind's call must match this order
   * exactly, because many neighbouring parameters are all TextView and a swap would still compile
   * but put views into the wrong fields.
   */
  private VipFreeTrialActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout vipFreeTrialActionBar, @NonNull PressImageView vipFreeTrialBackBtn,
      @NonNull ConstraintLayout vipFreeTrialBottom, @NonNull PressImageView vipFreeTrialCloseBtn,
      @NonNull ShadowView vipFreeTrialFailRoot, @NonNull Space vipFreeTrialFreeSpace,
      @NonNull AppMainProgressBar vipFreeTrialLoadingPb, @NonNull ShadowView vipFreeTrialP1Btn,
      @NonNull TextView vipFreeTrialP1Bv, @NonNull TextView vipFreeTrialP1Desc,
      @NonNull ConstraintLayout vipFreeTrialP1Frame, @NonNull TextView vipFreeTrialP1Price,
      @NonNull TextView vipFreeTrialP1Unit, @NonNull ShadowView vipFreeTrialP2Btn,
      @NonNull TextView vipFreeTrialP2Bv, @NonNull TextView vipFreeTrialP2Desc,
      @NonNull ConstraintLayout vipFreeTrialP2Frame, @NonNull TextView vipFreeTrialP2Price,
      @NonNull TextView vipFreeTrialP2Unit, @NonNull TextView vipFreeTrialPolicyBtn,
      @NonNull PressTextView vipFreeTrialReloadBtn, @NonNull ViewPager2 vipFreeTrialRv,
      @NonNull SwitchPoint vipFreeTrialSwitchPoint, @NonNull TextView vipFreeTrialTermsBtn,
      @NonNull TextView vipFreeTrialTryBtn, @NonNull TextView vipFreeTrialTryDesc,
      @NonNull TextView vipFreeTrialTryDesc2) {
    this.rootView = rootView;
    this.vipFreeTrialActionBar = vipFreeTrialActionBar;
    this.vipFreeTrialBackBtn = vipFreeTrialBackBtn;
    this.vipFreeTrialBottom = vipFreeTrialBottom;
    this.vipFreeTrialCloseBtn = vipFreeTrialCloseBtn;
    this.vipFreeTrialFailRoot = vipFreeTrialFailRoot;
    this.vipFreeTrialFreeSpace = vipFreeTrialFreeSpace;
    this.vipFreeTrialLoadingPb = vipFreeTrialLoadingPb;
    this.vipFreeTrialP1Btn = vipFreeTrialP1Btn;
    this.vipFreeTrialP1Bv = vipFreeTrialP1Bv;
    this.vipFreeTrialP1Desc = vipFreeTrialP1Desc;
    this.vipFreeTrialP1Frame = vipFreeTrialP1Frame;
    this.vipFreeTrialP1Price = vipFreeTrialP1Price;
    this.vipFreeTrialP1Unit = vipFreeTrialP1Unit;
    this.vipFreeTrialP2Btn = vipFreeTrialP2Btn;
    this.vipFreeTrialP2Bv = vipFreeTrialP2Bv;
    this.vipFreeTrialP2Desc = vipFreeTrialP2Desc;
    this.vipFreeTrialP2Frame = vipFreeTrialP2Frame;
    this.vipFreeTrialP2Price = vipFreeTrialP2Price;
    this.vipFreeTrialP2Unit = vipFreeTrialP2Unit;
    this.vipFreeTrialPolicyBtn = vipFreeTrialPolicyBtn;
    this.vipFreeTrialReloadBtn = vipFreeTrialReloadBtn;
    this.vipFreeTrialRv = vipFreeTrialRv;
    this.vipFreeTrialSwitchPoint = vipFreeTrialSwitchPoint;
    this.vipFreeTrialTermsBtn = vipFreeTrialTermsBtn;
    this.vipFreeTrialTryBtn = vipFreeTrialTryBtn;
    this.vipFreeTrialTryDesc = vipFreeTrialTryDesc;
    this.vipFreeTrialTryDesc2 = vipFreeTrialTryDesc2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates without a parent, so the root gets no parent-derived layout
   * params and is not attached.
   */
  @NonNull
  public static VipFreeTrialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipFreeTrialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, which bind
    // needs, while still creating layout params suited to parent; attaching is left to addView
    // below.
    View root = inflater.inflate(R.layout.vip_free_trial_activity, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated from vip_free_trial_activity, whether it came from inflate or not. It
   * fails with NullPointerException when a required ID is absent, or with ClassCastException when
   * a found view or the root has a different class than expected.
   */
  @NonNull
  public static VipFreeTrialActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name; if both vip_free_trial_rv and
      // vip_free_trial_back_btn are missing, the check for back_btn fails first, so only it is
      // reported.
      id = R.id.vip_free_trial_action_bar;
      FrameLayout vipFreeTrialActionBar = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialActionBar == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_back_btn;
      PressImageView vipFreeTrialBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialBackBtn == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_bottom;
      ConstraintLayout vipFreeTrialBottom = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialBottom == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_close_btn;
      PressImageView vipFreeTrialCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialCloseBtn == null) {
        break missingId;
      }

      // The failure panel is looked up unconditionally, so it must be present in the layout even
      // if it starts hidden.
      id = R.id.vip_free_trial_fail_root;
      ShadowView vipFreeTrialFailRoot = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialFailRoot == null) {
        break missingId;
      }

      // The Space draws nothing but is still required; removing it from the layout makes bind
      // fail.
      id = R.id.vip_free_trial_free_space;
      Space vipFreeTrialFreeSpace = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialFreeSpace == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_loading_pb;
      AppMainProgressBar vipFreeTrialLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialLoadingPb == null) {
        break missingId;
      }

      // Start of the P1 group; all six of its IDs are checked before any P2 ID.
      id = R.id.vip_free_trial_p1_btn;
      ShadowView vipFreeTrialP1Btn = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialP1Btn == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_p1_bv;
      TextView vipFreeTrialP1Bv = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialP1Bv == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_p1_desc;
      TextView vipFreeTrialP1Desc = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialP1Desc == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_p1_frame;
      ConstraintLayout vipFreeTrialP1Frame = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialP1Frame == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_p1_price;
      TextView vipFreeTrialP1Price = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialP1Price == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_p1_unit;
      TextView vipFreeTrialP1Unit = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialP1Unit == null) {
        break missingId;
      }

      // Start of the P2 group, checked in the same Btn, Bv, Desc, Frame, Price, Unit order as P1.
      id = R.id.vip_free_trial_p2_btn;
      ShadowView vipFreeTrialP2Btn = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialP2Btn == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_p2_bv;
      TextView vipFreeTrialP2Bv = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialP2Bv == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_p2_desc;
      TextView vipFreeTrialP2Desc = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialP2Desc == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_p2_frame;
      ConstraintLayout vipFreeTrialP2Frame = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialP2Frame == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_p2_price;
      TextView vipFreeTrialP2Price = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialP2Price == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_p2_unit;
      TextView vipFreeTrialP2Unit = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialP2Unit == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_policy_btn;
      TextView vipFreeTrialPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialPolicyBtn == null) {
        break missingId;
      }

      // The reload button is required just like the failure panel above; both are bound even when
      // loading succeeds.
      id = R.id.vip_free_trial_reload_btn;
      PressTextView vipFreeTrialReloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialReloadBtn == null) {
        break missingId;
      }

      // bind only stores this ViewPager2; it sets no adapter and binds nothing inside it.
      id = R.id.vip_free_trial_rv;
      ViewPager2 vipFreeTrialRv = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialRv == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_switch_point;
      SwitchPoint vipFreeTrialSwitchPoint = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialSwitchPoint == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_terms_btn;
      TextView vipFreeTrialTermsBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialTermsBtn == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_try_btn;
      TextView vipFreeTrialTryBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialTryBtn == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_try_desc;
      TextView vipFreeTrialTryDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialTryDesc == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all 27 IDs were found.
      id = R.id.vip_free_trial_try_desc2;
      TextView vipFreeTrialTryDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialTryDesc2 == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException only when all children exist; a missing child is reported first.
      return new VipFreeTrialActivityBinding((ConstraintLayout) rootView, vipFreeTrialActionBar,
          vipFreeTrialBackBtn, vipFreeTrialBottom, vipFreeTrialCloseBtn, vipFreeTrialFailRoot,
          vipFreeTrialFreeSpace, vipFreeTrialLoadingPb, vipFreeTrialP1Btn, vipFreeTrialP1Bv,
          vipFreeTrialP1Desc, vipFreeTrialP1Frame, vipFreeTrialP1Price, vipFreeTrialP1Unit,
          vipFreeTrialP2Btn, vipFreeTrialP2Bv, vipFreeTrialP2Desc, vipFreeTrialP2Frame,
          vipFreeTrialP2Price, vipFreeTrialP2Unit, vipFreeTrialPolicyBtn, vipFreeTrialReloadBtn,
          vipFreeTrialRv, vipFreeTrialSwitchPoint, vipFreeTrialTermsBtn, vipFreeTrialTryBtn,
          vipFreeTrialTryDesc, vipFreeTrialTryDesc2);
    }
    // getResourceName returns the full package:type/entry form, so a missing ViewPager2 gives a
    // message ending in :id/vip_free_trial_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
