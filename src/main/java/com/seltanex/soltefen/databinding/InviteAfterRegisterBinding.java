/*
 * Wraps the views of the invite_after_register layout in one object, with a typed final field per
 * view, so callers reach them without their own ID lookups. Both inflate overloads funnel into
 * bind. bind searches the inflated tree for each required ID in turn and passes every match to the
 * private constructor. One missing ID aborts binding with a NullPointerException naming that
 * resource, so a returned instance never has a null field. After construction nothing changes: the
 * object only holds references into the view tree that getRoot exposes.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressConstraintLayout;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.RoundImageView;

/**
 * Implements ViewBinding, whose only required member is getRoot; everything else here is static
 * factories and public view references.
 */
public final class InviteAfterRegisterBinding implements ViewBinding {
  /**
   * Kept private and typed ConstraintLayout because bind casts the bound view to that class;
   * getRoot is the only way to read it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first button is typed RelativeLayout, not PressConstraintLayout like buttons 2 to 5, so
   * code that treats all five buttons alike can only do so through a common supertype.
   */
  @NonNull
  public final RelativeLayout inviteAfterBtn1;

  @NonNull
  public final PressConstraintLayout inviteAfterBtn2;

  @NonNull
  public final PressConstraintLayout inviteAfterBtn3;

  @NonNull
  public final PressConstraintLayout inviteAfterBtn4;

  @NonNull
  public final PressConstraintLayout inviteAfterBtn5;

  /**
   * The Cb fields are numbered 2 to 5 and the Tip fields 2 to 4, with no index 1 in either set,
   * while the Btn, Iv and Tv sets run 1 to 5; loops over these sets cannot share one index range.
   */
  @NonNull
  public final ImageView inviteAfterCb2;

  @NonNull
  public final ImageView inviteAfterCb3;

  @NonNull
  public final ImageView inviteAfterCb4;

  @NonNull
  public final ImageView inviteAfterCb5;

  /**
   * Typed as plain View, so any element class carrying this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View inviteAfterDivider;

  @NonNull
  public final ConstraintLayout inviteAfterHeader;

  @NonNull
  public final ImageView inviteAfterIv1;

  @NonNull
  public final ImageView inviteAfterIv2;

  @NonNull
  public final ImageView inviteAfterIv3;

  @NonNull
  public final ImageView inviteAfterIv4;

  @NonNull
  public final ImageView inviteAfterIv5;

  @NonNull
  public final ConstraintLayout inviteAfterL1;

  @NonNull
  public final ConstraintLayout inviteAfterL2;

  @NonNull
  public final PressTextView inviteAfterSkipBtn;

  @NonNull
  public final TextView inviteAfterTip2;

  @NonNull
  public final TextView inviteAfterTip3;

  @NonNull
  public final TextView inviteAfterTip4;

  @NonNull
  public final TextView inviteAfterTv1;

  @NonNull
  public final TextView inviteAfterTv2;

  @NonNull
  public final TextView inviteAfterTv3;

  @NonNull
  public final TextView inviteAfterTv4;

  @NonNull
  public final TextView inviteAfterTv5;

  @NonNull
  public final TextView inviteFamilyGuideDescTv;

  @NonNull
  public final LinearLayout inviteFamilyGuideFemaleRoot;

  @NonNull
  public final LinearLayout inviteFamilyGuideMaleRoot;

  @NonNull
  public final TextView inviteFamilyGuideTitleTv;

  @NonNull
  public final ImageView ivCoverFhdUpload;

  @NonNull
  public final RoundImageView registerCreateBabyImg1Iv;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. Ten parameters
   * are ImageView and ten are TextView, so a swapped argument in the call from bind would still
   * compile and silently bind the wrong view; keep this order in step with that call.
   */
  private InviteAfterRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout inviteAfterBtn1, @NonNull PressConstraintLayout inviteAfterBtn2,
      @NonNull PressConstraintLayout inviteAfterBtn3, @NonNull PressConstraintLayout inviteAfterBtn4,
      @NonNull PressConstraintLayout inviteAfterBtn5, @NonNull ImageView inviteAfterCb2,
      @NonNull ImageView inviteAfterCb3, @NonNull ImageView inviteAfterCb4,
      @NonNull ImageView inviteAfterCb5, @NonNull View inviteAfterDivider,
      @NonNull ConstraintLayout inviteAfterHeader, @NonNull ImageView inviteAfterIv1,
      @NonNull ImageView inviteAfterIv2, @NonNull ImageView inviteAfterIv3,
      @NonNull ImageView inviteAfterIv4, @NonNull ImageView inviteAfterIv5,
      @NonNull ConstraintLayout inviteAfterL1, @NonNull ConstraintLayout inviteAfterL2,
      @NonNull PressTextView inviteAfterSkipBtn, @NonNull TextView inviteAfterTip2,
      @NonNull TextView inviteAfterTip3, @NonNull TextView inviteAfterTip4,
      @NonNull TextView inviteAfterTv1, @NonNull TextView inviteAfterTv2,
      @NonNull TextView inviteAfterTv3, @NonNull TextView inviteAfterTv4,
      @NonNull TextView inviteAfterTv5, @NonNull TextView inviteFamilyGuideDescTv,
      @NonNull LinearLayout inviteFamilyGuideFemaleRoot,
      @NonNull LinearLayout inviteFamilyGuideMaleRoot, @NonNull TextView inviteFamilyGuideTitleTv,
      @NonNull ImageView ivCoverFhdUpload, @NonNull RoundImageView registerCreateBabyImg1Iv) {
    // Each argument is stored as given with no null check; the @NonNull contract rests on bind
    // having already rejected nulls.
    this.rootView = rootView;
    this.inviteAfterBtn1 = inviteAfterBtn1;
    this.inviteAfterBtn2 = inviteAfterBtn2;
    this.inviteAfterBtn3 = inviteAfterBtn3;
    this.inviteAfterBtn4 = inviteAfterBtn4;
    this.inviteAfterBtn5 = inviteAfterBtn5;
    this.inviteAfterCb2 = inviteAfterCb2;
    this.inviteAfterCb3 = inviteAfterCb3;
    this.inviteAfterCb4 = inviteAfterCb4;
    this.inviteAfterCb5 = inviteAfterCb5;
    this.inviteAfterDivider = inviteAfterDivider;
    this.inviteAfterHeader = inviteAfterHeader;
    this.inviteAfterIv1 = inviteAfterIv1;
    this.inviteAfterIv2 = inviteAfterIv2;
    this.inviteAfterIv3 = inviteAfterIv3;
    this.inviteAfterIv4 = inviteAfterIv4;
    this.inviteAfterIv5 = inviteAfterIv5;
    this.inviteAfterL1 = inviteAfterL1;
    this.inviteAfterL2 = inviteAfterL2;
    this.inviteAfterSkipBtn = inviteAfterSkipBtn;
    this.inviteAfterTip2 = inviteAfterTip2;
    this.inviteAfterTip3 = inviteAfterTip3;
    this.inviteAfterTip4 = inviteAfterTip4;
    this.inviteAfterTv1 = inviteAfterTv1;
    this.inviteAfterTv2 = inviteAfterTv2;
    this.inviteAfterTv3 = inviteAfterTv3;
    this.inviteAfterTv4 = inviteAfterTv4;
    this.inviteAfterTv5 = inviteAfterTv5;
    this.inviteFamilyGuideDescTv = inviteFamilyGuideDescTv;
    this.inviteFamilyGuideFemaleRoot = inviteFamilyGuideFemaleRoot;
    this.inviteFamilyGuideMaleRoot = inviteFamilyGuideMaleRoot;
    this.inviteFamilyGuideTitleTv = inviteFamilyGuideTitleTv;
    this.ivCoverFhdUpload = ivCoverFhdUpload;
    this.registerCreateBabyImg1Iv = registerCreateBabyImg1Iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, the layout's top-level ConstraintLayout, which
    // callers add to a window or parent themselves.
    return rootView;
  }

  @NonNull
  public static InviteAfterRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached; the caller must
    // place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteAfterRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than parent. With true it would return parent, and bind would then search and cast
    // the wrong view. A non-null parent still supplies the LayoutParams for the root.
    View root = inflater.inflate(R.layout.invite_after_register, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true,
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required ID, bind throws here, after the root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout, not only one from inflate. findChildViewById
   * searches beneath rootView and returns null when no descendant has the ID. If an ID appears
   * more than once, the first match in child order wins.
   */
  @NonNull
  public static InviteAfterRegisterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // id always holds the ID being tried, so after a break it names the missing view. For example,
    // if every view up to invite_after_cb4 is found but invite_after_cb5 is not, id is
    // R.id.invite_after_cb5 at the break, and the divider, header and all later views are never
    // looked up.
    missingId: {
      id = R.id.invite_after_btn1;
      // The generic result is cast to the local's type at this assignment, so a view with this ID
      // but a different class throws ClassCastException instead of breaking out; the same holds
      // for every lookup below.
      RelativeLayout inviteAfterBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterBtn1 == null) {
        break missingId;
      }

      id = R.id.invite_after_btn2;
      PressConstraintLayout inviteAfterBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterBtn2 == null) {
        break missingId;
      }

      id = R.id.invite_after_btn3;
      PressConstraintLayout inviteAfterBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterBtn3 == null) {
        break missingId;
      }

      id = R.id.invite_after_btn4;
      PressConstraintLayout inviteAfterBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterBtn4 == null) {
        break missingId;
      }

      id = R.id.invite_after_btn5;
      PressConstraintLayout inviteAfterBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterBtn5 == null) {
        break missingId;
      }

      id = R.id.invite_after_cb2;
      ImageView inviteAfterCb2 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterCb2 == null) {
        break missingId;
      }

      id = R.id.invite_after_cb3;
      ImageView inviteAfterCb3 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterCb3 == null) {
        break missingId;
      }

      id = R.id.invite_after_cb4;
      ImageView inviteAfterCb4 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterCb4 == null) {
        break missingId;
      }

      id = R.id.invite_after_cb5;
      ImageView inviteAfterCb5 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterCb5 == null) {
        break missingId;
      }

      id = R.id.invite_after_divider;
      View inviteAfterDivider = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterDivider == null) {
        break missingId;
      }

      id = R.id.invite_after_header;
      ConstraintLayout inviteAfterHeader = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterHeader == null) {
        break missingId;
      }

      id = R.id.invite_after_iv1;
      ImageView inviteAfterIv1 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterIv1 == null) {
        break missingId;
      }

      id = R.id.invite_after_iv2;
      ImageView inviteAfterIv2 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterIv2 == null) {
        break missingId;
      }

      id = R.id.invite_after_iv3;
      ImageView inviteAfterIv3 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterIv3 == null) {
        break missingId;
      }

      id = R.id.invite_after_iv4;
      ImageView inviteAfterIv4 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterIv4 == null) {
        break missingId;
      }

      id = R.id.invite_after_iv5;
      ImageView inviteAfterIv5 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterIv5 == null) {
        break missingId;
      }

      id = R.id.invite_after_l1;
      ConstraintLayout inviteAfterL1 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterL1 == null) {
        break missingId;
      }

      id = R.id.invite_after_l2;
      ConstraintLayout inviteAfterL2 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterL2 == null) {
        break missingId;
      }

      id = R.id.invite_after_skip_btn;
      PressTextView inviteAfterSkipBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterSkipBtn == null) {
        break missingId;
      }

      id = R.id.invite_after_tip2;
      TextView inviteAfterTip2 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterTip2 == null) {
        break missingId;
      }

      id = R.id.invite_after_tip3;
      TextView inviteAfterTip3 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterTip3 == null) {
        break missingId;
      }

      id = R.id.invite_after_tip4;
      TextView inviteAfterTip4 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterTip4 == null) {
        break missingId;
      }

      id = R.id.invite_after_tv1;
      TextView inviteAfterTv1 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterTv1 == null) {
        break missingId;
      }

      id = R.id.invite_after_tv2;
      TextView inviteAfterTv2 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterTv2 == null) {
        break missingId;
      }

      id = R.id.invite_after_tv3;
      TextView inviteAfterTv3 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterTv3 == null) {
        break missingId;
      }

      id = R.id.invite_after_tv4;
      TextView inviteAfterTv4 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterTv4 == null) {
        break missingId;
      }

      id = R.id.invite_after_tv5;
      TextView inviteAfterTv5 = ViewBindings.findChildViewById(rootView, id);
      if (inviteAfterTv5 == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_desc_tv;
      TextView inviteFamilyGuideDescTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuideDescTv == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_female_root;
      LinearLayout inviteFamilyGuideFemaleRoot = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuideFemaleRoot == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_male_root;
      LinearLayout inviteFamilyGuideMaleRoot = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuideMaleRoot == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_title_tv;
      TextView inviteFamilyGuideTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuideTitleTv == null) {
        break missingId;
      }

      id = R.id.iv_cover_fhd_upload;
      ImageView ivCoverFhdUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverFhdUpload == null) {
        break missingId;
      }

      // Last required lookup; getting past it means every constructor argument is non-null.
      id = R.id.register_create_baby_img_1_iv;
      RoundImageView registerCreateBabyImg1Iv = ViewBindings.findChildViewById(rootView, id);
      if (registerCreateBabyImg1Iv == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a missing view is reported before a wrong
      // root type; a root that is not a ConstraintLayout throws ClassCastException here.
      return new InviteAfterRegisterBinding((ConstraintLayout) rootView, inviteAfterBtn1,
          inviteAfterBtn2, inviteAfterBtn3, inviteAfterBtn4, inviteAfterBtn5, inviteAfterCb2,
          inviteAfterCb3, inviteAfterCb4, inviteAfterCb5, inviteAfterDivider, inviteAfterHeader,
          inviteAfterIv1, inviteAfterIv2, inviteAfterIv3, inviteAfterIv4, inviteAfterIv5,
          inviteAfterL1, inviteAfterL2, inviteAfterSkipBtn, inviteAfterTip2, inviteAfterTip3,
          inviteAfterTip4, inviteAfterTv1, inviteAfterTv2, inviteAfterTv3, inviteAfterTv4,
          inviteAfterTv5, inviteFamilyGuideDescTv, inviteFamilyGuideFemaleRoot,
          inviteFamilyGuideMaleRoot, inviteFamilyGuideTitleTv, ivCoverFhdUpload,
          registerCreateBabyImg1Iv);
    }
    // Reached only through a break; getResourceName turns the int ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is package-qualified, e.g. "Missing required view with ID:
    // com.seltanex.soltefen:id/invite_after_btn1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
