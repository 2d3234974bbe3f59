/*
 * Binds the views of the invite_family_guide_activity layout, whose root is a LinearLayout, to
 * typed final fields. Both inflate methods inflate that layout and hand its root to bind. bind
 * looks up twenty-three required descendants by id in a fixed order and passes them, with the
 * root, to the private constructor. The fields are set once there and never reassigned, so one
 * instance belongs to one inflated view tree. A missing view makes bind throw instead of returning
 * a partly filled binding.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class InviteFamilyGuideActivityBinding implements ViewBinding {
  /**
   * The top-level LinearLayout of the inflated tree. It is private and reached through getRoot,
   * which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Callers read the public view fields directly. Each one points into the same tree as rootView,
   * so a binding made for one inflation cannot serve views from another; a new tree needs a new
   * bind call.
   */
  @NonNull
  public final TextView invite2ImproveTv;

  @NonNull
  public final TextView inviteFamilyCountDownTv;

  @NonNull
  public final FrameLayout inviteFamilyGuideAb;

  /**
   * PressImageView and PressTextView come from the app's widgets package. bind assigns the found
   * views to these types, so the layout must declare them with these classes or subclasses, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final PressImageView inviteFamilyGuideBackBtn;

  @NonNull
  public final TextView inviteFamilyGuideDescTv;

  @NonNull
  public final LinearLayout inviteFamilyGuideFemaleRoot;

  @NonNull
  public final ImageView inviteFamilyGuideHeart;

  @NonNull
  public final LinearLayout inviteFamilyGuideMaleRoot;

  @NonNull
  public final ConstraintLayout inviteFamilyGuidePermissionBtn;

  @NonNull
  public final TextView inviteFamilyGuidePermissionTv;

  @NonNull
  public final TextView inviteFamilyGuidePermissionTv2;

  @NonNull
  public final PressImageView inviteFamilyGuideQrBtn;

  @NonNull
  public final PressTextView inviteFamilyGuideRelationBtn;

  @NonNull
  public final PressTextView inviteFamilyGuideSendBtn;

  @NonNull
  public final LinearLayout inviteFamilyGuideSuccessAgain;

  @NonNull
  public final LinearLayout inviteFamilyGuideSuccessPage;

  @NonNull
  public final TextView inviteFamilyGuideSuccessSkip;

  @NonNull
  public final ImageView inviteFamilyGuideSuccessSplash;

  @NonNull
  public final TextView inviteFamilyGuideTitleTv;

  @NonNull
  public final FrameLayout inviteGuideBottomMenuRoot;

  @NonNull
  public final ImageView ivCoverFhdUpload;

  @NonNull
  public final RoundImageView registerCreateBabyImg1Iv;

  @NonNull
  public final TextView tvAbTitle;

  /**
   * Only stores references and does no lookup or validation, which is why bind must finish every
   * null check before calling it. Eight parameters are TextViews, so the argument order in bind
   * must match this list exactly; a swap would still compile.
   */
  private InviteFamilyGuideActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView invite2ImproveTv, @NonNull TextView inviteFamilyCountDownTv,
      @NonNull FrameLayout inviteFamilyGuideAb, @NonNull PressImageView inviteFamilyGuideBackBtn,
      @NonNull TextView inviteFamilyGuideDescTv, @NonNull LinearLayout inviteFamilyGuideFemaleRoot,
      @NonNull ImageView inviteFamilyGuideHeart, @NonNull LinearLayout inviteFamilyGuideMaleRoot,
      @NonNull ConstraintLayout inviteFamilyGuidePermissionBtn,
      @NonNull TextView inviteFamilyGuidePermissionTv,
      @NonNull TextView inviteFamilyGuidePermissionTv2,
      @NonNull PressImageView inviteFamilyGuideQrBtn,
      @NonNull PressTextView inviteFamilyGuideRelationBtn,
      @NonNull PressTextView inviteFamilyGuideSendBtn,
      @NonNull LinearLayout inviteFamilyGuideSuccessAgain,
      @NonNull LinearLayout inviteFamilyGuideSuccessPage,
      @NonNull TextView inviteFamilyGuideSuccessSkip,
      @NonNull ImageView inviteFamilyGuideSuccessSplash,
      @NonNull TextView inviteFamilyGuideTitleTv,
      @NonNull FrameLayout inviteGuideBottomMenuRoot, @NonNull ImageView ivCoverFhdUpload,
      @NonNull RoundImageView registerCreateBabyImg1Iv, @NonNull TextView tvAbTitle) {
    this.rootView = rootView;
    this.invite2ImproveTv = invite2ImproveTv;
    this.inviteFamilyCountDownTv = inviteFamilyCountDownTv;
    this.inviteFamilyGuideAb = inviteFamilyGuideAb;
    this.inviteFamilyGuideBackBtn = inviteFamilyGuideBackBtn;
    this.inviteFamilyGuideDescTv = inviteFamilyGuideDescTv;
    this.inviteFamilyGuideFemaleRoot = inviteFamilyGuideFemaleRoot;
    this.inviteFamilyGuideHeart = inviteFamilyGuideHeart;
    this.inviteFamilyGuideMaleRoot = inviteFamilyGuideMaleRoot;
    this.inviteFamilyGuidePermissionBtn = inviteFamilyGuidePermissionBtn;
    this.inviteFamilyGuidePermissionTv = inviteFamilyGuidePermissionTv;
    this.inviteFamilyGuidePermissionTv2 = inviteFamilyGuidePermissionTv2;
    this.inviteFamilyGuideQrBtn = inviteFamilyGuideQrBtn;
    this.inviteFamilyGuideRelationBtn = inviteFamilyGuideRelationBtn;
    this.inviteFamilyGuideSendBtn = inviteFamilyGuideSendBtn;
    this.inviteFamilyGuideSuccessAgain = inviteFamilyGuideSuccessAgain;
    this.inviteFamilyGuideSuccessPage = inviteFamilyGuideSuccessPage;
    this.inviteFamilyGuideSuccessSkip = inviteFamilyGuideSuccessSkip;
    this.inviteFamilyGuideSuccessSplash = inviteFamilyGuideSuccessSplash;
    this.inviteFamilyGuideTitleTv = inviteFamilyGuideTitleTv;
    this.inviteGuideBottomMenuRoot = inviteGuideBottomMenuRoot;
    this.ivCoverFhdUpload = ivCoverFhdUpload;
    this.registerCreateBabyImg1Iv = registerCreateBabyImg1Iv;
    this.tvAbTitle = tvAbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that bind received and cast, so placing it in a window shows every
    // bound view.
    return rootView;
  }

  /**
   * Passes no parent, so the root element's layout_ attributes produce no LayoutParams and nothing
   * is attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static InviteFamilyGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFamilyGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only to build the root's LayoutParams. Attaching is done
    // separately below because inflating with attachToRoot true would return parent rather than
    // the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.invite_family_guide_activity, parent, false);
    // Precondition: attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when attachToParent is true the returned binding wraps a
    // root that is already inside parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source, not only from inflate. rootView is cast to LinearLayout only
   * at the final return, so a root of another type throws ClassCastException, but only after all
   * twenty-three lookups succeed.
   */
  @NonNull
  public static InviteFamilyGuideActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id first and then looks it up, so after a break id still names the view
    // that failed. The order of the steps therefore decides which id is reported: if both
    // invite_family_guide_heart and tv_ab_title are absent, the heart check breaks first and only
    // that id appears in the message.
    missingId: {
      id = R.id.invite_2_improve_tv;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no descendant has the id.
      TextView invite2ImproveTv = ViewBindings.findChildViewById(rootView, id);
      if (invite2ImproveTv == null) {
        break missingId;
      }

      id = R.id.invite_family_count_down_tv;
      TextView inviteFamilyCountDownTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyCountDownTv == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_ab;
      FrameLayout inviteFamilyGuideAb = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuideAb == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_back_btn;
      PressImageView inviteFamilyGuideBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuideBackBtn == null) {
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

      id = R.id.invite_family_guide_heart;
      ImageView inviteFamilyGuideHeart = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuideHeart == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_male_root;
      LinearLayout inviteFamilyGuideMaleRoot = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuideMaleRoot == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_permission_btn;
      ConstraintLayout inviteFamilyGuidePermissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuidePermissionBtn == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_permission_tv;
      TextView inviteFamilyGuidePermissionTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuidePermissionTv == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_permission_tv2;
      TextView inviteFamilyGuidePermissionTv2 = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuidePermissionTv2 == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_qr_btn;
      PressImageView inviteFamilyGuideQrBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuideQrBtn == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_relation_btn;
      PressTextView inviteFamilyGuideRelationBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuideRelationBtn == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_send_btn;
      PressTextView inviteFamilyGuideSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuideSendBtn == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_success_again;
      LinearLayout inviteFamilyGuideSuccessAgain = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuideSuccessAgain == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_success_page;
      LinearLayout inviteFamilyGuideSuccessPage = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuideSuccessPage == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_success_skip;
      TextView inviteFamilyGuideSuccessSkip = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuideSuccessSkip == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_success_splash;
      ImageView inviteFamilyGuideSuccessSplash = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuideSuccessSplash == null) {
        break missingId;
      }

      id = R.id.invite_family_guide_title_tv;
      TextView inviteFamilyGuideTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteFamilyGuideTitleTv == null) {
        break missingId;
      }

      id = R.id.invite_guide_bottom_menu_root;
      FrameLayout inviteGuideBottomMenuRoot = ViewBindings.findChildViewById(rootView, id);
      if (inviteGuideBottomMenuRoot == null) {
        break missingId;
      }

      id = R.id.iv_cover_fhd_upload;
      ImageView ivCoverFhdUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverFhdUpload == null) {
        break missingId;
      }

      id = R.id.register_create_baby_img_1_iv;
      RoundImageView registerCreateBabyImg1Iv = ViewBindings.findChildViewById(rootView, id);
      if (registerCreateBabyImg1Iv == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all twenty-three references are non-null.
      id = R.id.tv_ab_title;
      TextView tvAbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAbTitle == null) {
        break missingId;
      }

      // Reached only when no break fired. The root is cast and passed first, followed by the views
      // in constructor order.
      return new InviteFamilyGuideActivityBinding((LinearLayout) rootView, invite2ImproveTv,
          inviteFamilyCountDownTv, inviteFamilyGuideAb, inviteFamilyGuideBackBtn,
          inviteFamilyGuideDescTv, inviteFamilyGuideFemaleRoot, inviteFamilyGuideHeart,
          inviteFamilyGuideMaleRoot, inviteFamilyGuidePermissionBtn, inviteFamilyGuidePermissionTv,
          inviteFamilyGuidePermissionTv2, inviteFamilyGuideQrBtn, inviteFamilyGuideRelationBtn,
          inviteFamilyGuideSendBtn, inviteFamilyGuideSuccessAgain, inviteFamilyGuideSuccessPage,
          inviteFamilyGuideSuccessSkip, inviteFamilyGuideSuccessSplash, inviteFamilyGuideTitleTv,
          inviteGuideBottomMenuRoot, ivCoverFhdUpload, registerCreateBabyImg1Iv, tvAbTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, with package, type and entry, so the message identifies which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never receive a binding with empty fields.
    // The exception passes through both inflate methods unchanged, and when attachToParent was
    // true the root has already been added to parent by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
