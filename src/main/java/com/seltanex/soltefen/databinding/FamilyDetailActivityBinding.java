/*
 * Binds the views of the family_detail_activity layout into one object with a FrameLayout root and
 * one public final field per required descendant. The inflate overloads build the view tree from
 * that layout and pass its root to bind. bind looks up all 27 descendants by ID in a fixed order.
 * It either constructs the binding from them or throws, naming the first ID it could not find. The
 * class is final and its constructor private, so bind is the only way to get an instance, and its
 * references never change after construction.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

/**
 * Holds a non-null reference to every required view of the layout. The references are fixed at
 * construction, so inflating or binding again yields a new object rather than updating this one.
 */
@SuppressWarnings("all")
public final class FamilyDetailActivityBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to FrameLayout; it stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is a descendant of the root found by ID in bind. A field typed as a
   * subclass, such as PressTextView here, had that type checked when bind assigned it.
   */
  @NonNull
  public final PressTextView btnResend;

  @NonNull
  public final TextView detailFamilyDescTv;

  @NonNull
  public final TextView detailFamilyNameTv;

  @NonNull
  public final LinearLayout detailFamilyRelationBtn;

  @NonNull
  public final TextView detailFamilyRelationTv;

  @NonNull
  public final TextView detailFamilyRelationTv2;

  @NonNull
  public final ConstraintLayout familyDetailAdminBtn;

  @NonNull
  public final Switch familyDetailAdminSwitch;

  @NonNull
  public final TextView familyDetailAdminTv1;

  @NonNull
  public final TextView familyDetailAdminTv2;

  @NonNull
  public final ImageView familyDetailAvatarIv;

  @NonNull
  public final ImageView familyDetailC1;

  @NonNull
  public final ImageView familyDetailC2;

  @NonNull
  public final ConstraintLayout familyDetailHeader;

  @NonNull
  public final ConstraintLayout familyDetailP1;

  @NonNull
  public final ConstraintLayout familyDetailP2;

  @NonNull
  public final ImageView familyDetailRelationArrow;

  @NonNull
  public final TextView familyDetailT11;

  @NonNull
  public final TextView familyDetailT12;

  @NonNull
  public final TextView familyDetailT21;

  @NonNull
  public final TextView familyDetailT22;

  /**
   * Both dividers are typed as plain View, so a view of any kind carrying these IDs satisfies the
   * lookup.
   */
  @NonNull
  public final View familyDetailadminDivider;

  @NonNull
  public final View familyDetailadminDivider2;

  @NonNull
  public final ImageView ivRemarkArrow;

  @NonNull
  public final LinearLayout loRemark;

  @NonNull
  public final TextView tvPending;

  @NonNull
  public final TextView tvRemark;

  /**
   * Private so that instances come only from bind, which has already proved every argument
   * present; the constructor just stores the references.
   */
  private FamilyDetailActivityBinding(@NonNull FrameLayout rootView,
      @NonNull PressTextView btnResend, @NonNull TextView detailFamilyDescTv,
      @NonNull TextView detailFamilyNameTv, @NonNull LinearLayout detailFamilyRelationBtn,
      @NonNull TextView detailFamilyRelationTv, @NonNull TextView detailFamilyRelationTv2,
      @NonNull ConstraintLayout familyDetailAdminBtn, @NonNull Switch familyDetailAdminSwitch,
      @NonNull TextView familyDetailAdminTv1, @NonNull TextView familyDetailAdminTv2,
      @NonNull ImageView familyDetailAvatarIv, @NonNull ImageView familyDetailC1,
      @NonNull ImageView familyDetailC2, @NonNull ConstraintLayout familyDetailHeader,
      @NonNull ConstraintLayout familyDetailP1, @NonNull ConstraintLayout familyDetailP2,
      @NonNull ImageView familyDetailRelationArrow, @NonNull TextView familyDetailT11,
      @NonNull TextView familyDetailT12, @NonNull TextView familyDetailT21,
      @NonNull TextView familyDetailT22, @NonNull View familyDetailadminDivider,
      @NonNull View familyDetailadminDivider2, @NonNull ImageView ivRemarkArrow,
      @NonNull LinearLayout loRemark, @NonNull TextView tvPending, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.detailFamilyDescTv = detailFamilyDescTv;
    this.detailFamilyNameTv = detailFamilyNameTv;
    this.detailFamilyRelationBtn = detailFamilyRelationBtn;
    this.detailFamilyRelationTv = detailFamilyRelationTv;
    this.detailFamilyRelationTv2 = detailFamilyRelationTv2;
    this.familyDetailAdminBtn = familyDetailAdminBtn;
    this.familyDetailAdminSwitch = familyDetailAdminSwitch;
    this.familyDetailAdminTv1 = familyDetailAdminTv1;
    this.familyDetailAdminTv2 = familyDetailAdminTv2;
    this.familyDetailAvatarIv = familyDetailAvatarIv;
    this.familyDetailC1 = familyDetailC1;
    this.familyDetailC2 = familyDetailC2;
    this.familyDetailHeader = familyDetailHeader;
    this.familyDetailP1 = familyDetailP1;
    this.familyDetailP2 = familyDetailP2;
    this.familyDetailRelationArrow = familyDetailRelationArrow;
    this.familyDetailT11 = familyDetailT11;
    this.familyDetailT12 = familyDetailT12;
    this.familyDetailT21 = familyDetailT21;
    this.familyDetailT22 = familyDetailT22;
    this.familyDetailadminDivider = familyDetailadminDivider;
    this.familyDetailadminDivider2 = familyDetailadminDivider2;
    this.ivRemarkArrow = ivRemarkArrow;
    this.loRemark = loRemark;
    this.tvPending = tvPending;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, on every call.
    return rootView;
  }

  @NonNull
  public static FamilyDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the inflater has no container from which to
    // turn the root's own layout attributes into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent is passed only so the root gets layout parameters
    // from it, and attachment is done by hand below. This way bind always receives the layout's
    // root; inflating with attachment would return the parent instead.
    View root = inflater.inflate(R.layout.family_detail_activity, parent, false);
    // If attachToParent is true while parent is null, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view throws while the root is already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FamilyDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared throw at the end, and
    // reaching the return means all 27 views were found. Because lookups run in this order, only
    // the first missing view listed here is reported when several are absent.
    missingId: {
      id = R.id.btnResend;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup, so such a root is reported as missing btnResend. If the
      // view found is not a PressTextView, this assignment throws ClassCastException instead of
      // taking the missing-view path.
      PressTextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.detail_family_desc_tv;
      TextView detailFamilyDescTv = ViewBindings.findChildViewById(rootView, id);
      if (detailFamilyDescTv == null) {
        break missingId;
      }

      id = R.id.detail_family_name_tv;
      TextView detailFamilyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (detailFamilyNameTv == null) {
        break missingId;
      }

      id = R.id.detail_family_relation_btn;
      LinearLayout detailFamilyRelationBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailFamilyRelationBtn == null) {
        break missingId;
      }

      id = R.id.detail_family_relation_tv;
      TextView detailFamilyRelationTv = ViewBindings.findChildViewById(rootView, id);
      if (detailFamilyRelationTv == null) {
        break missingId;
      }

      id = R.id.detail_family_relation_tv2;
      TextView detailFamilyRelationTv2 = ViewBindings.findChildViewById(rootView, id);
      if (detailFamilyRelationTv2 == null) {
        break missingId;
      }

      id = R.id.family_detail_admin_btn;
      ConstraintLayout familyDetailAdminBtn = ViewBindings.findChildViewById(rootView, id);
      if (familyDetailAdminBtn == null) {
        break missingId;
      }

      id = R.id.family_detail_admin_switch;
      // A view with this ID of any type other than Switch fails at this assignment with
      // ClassCastException, not with the missing-view message.
      Switch familyDetailAdminSwitch = ViewBindings.findChildViewById(rootView, id);
      if (familyDetailAdminSwitch == null) {
        break missingId;
      }

      id = R.id.family_detail_admin_tv1;
      TextView familyDetailAdminTv1 = ViewBindings.findChildViewById(rootView, id);
      if (familyDetailAdminTv1 == null) {
        break missingId;
      }

      id = R.id.family_detail_admin_tv2;
      TextView familyDetailAdminTv2 = ViewBindings.findChildViewById(rootView, id);
      if (familyDetailAdminTv2 == null) {
        break missingId;
      }

      id = R.id.family_detail_avatar_iv;
      ImageView familyDetailAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (familyDetailAvatarIv == null) {
        break missingId;
      }

      id = R.id.family_detail_c1;
      ImageView familyDetailC1 = ViewBindings.findChildViewById(rootView, id);
      if (familyDetailC1 == null) {
        break missingId;
      }

      id = R.id.family_detail_c2;
      ImageView familyDetailC2 = ViewBindings.findChildViewById(rootView, id);
      if (familyDetailC2 == null) {
        break missingId;
      }

      id = R.id.family_detail_header;
      ConstraintLayout familyDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (familyDetailHeader == null) {
        break missingId;
      }

      id = R.id.family_detail_p1;
      ConstraintLayout familyDetailP1 = ViewBindings.findChildViewById(rootView, id);
      if (familyDetailP1 == null) {
        break missingId;
      }

      id = R.id.family_detail_p2;
      ConstraintLayout familyDetailP2 = ViewBindings.findChildViewById(rootView, id);
      if (familyDetailP2 == null) {
        break missingId;
      }

      id = R.id.family_detail_relation_arrow;
      ImageView familyDetailRelationArrow = ViewBindings.findChildViewById(rootView, id);
      if (familyDetailRelationArrow == null) {
        break missingId;
      }

      id = R.id.family_detail_t11;
      TextView familyDetailT11 = ViewBindings.findChildViewById(rootView, id);
      if (familyDetailT11 == null) {
        break missingId;
      }

      id = R.id.family_detail_t12;
      TextView familyDetailT12 = ViewBindings.findChildViewById(rootView, id);
      if (familyDetailT12 == null) {
        break missingId;
      }

      id = R.id.family_detail_t21;
      TextView familyDetailT21 = ViewBindings.findChildViewById(rootView, id);
      if (familyDetailT21 == null) {
        break missingId;
      }

      id = R.id.family_detail_t22;
      TextView familyDetailT22 = ViewBindings.findChildViewById(rootView, id);
      if (familyDetailT22 == null) {
        break missingId;
      }

      id = R.id.family_detailadmin_divider;
      // Typed as View, so this check only catches absence; any widget type with this ID passes.
      View familyDetailadminDivider = ViewBindings.findChildViewById(rootView, id);
      if (familyDetailadminDivider == null) {
        break missingId;
      }

      id = R.id.family_detailadmin_divider2;
      View familyDetailadminDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (familyDetailadminDivider2 == null) {
        break missingId;
      }

      id = R.id.ivRemarkArrow;
      ImageView ivRemarkArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRemarkArrow == null) {
        break missingId;
      }

      id = R.id.loRemark;
      LinearLayout loRemark = ViewBindings.findChildViewById(rootView, id);
      if (loRemark == null) {
        break missingId;
      }

      id = R.id.tvPending;
      TextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        // This is the last lookup, so tvRemark is reported only when all 26 views before it were
        // found.
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is a ViewGroup but not a
      // FrameLayout throws ClassCastException here, while a non-ViewGroup root never reaches this
      // line because its first lookup already returned null.
      return new FamilyDetailActivityBinding((FrameLayout) rootView, btnResend, detailFamilyDescTv,
          detailFamilyNameTv, detailFamilyRelationBtn, detailFamilyRelationTv,
          detailFamilyRelationTv2, familyDetailAdminBtn, familyDetailAdminSwitch,
          familyDetailAdminTv1, familyDetailAdminTv2, familyDetailAvatarIv, familyDetailC1,
          familyDetailC2, familyDetailHeader, familyDetailP1, familyDetailP2, familyDetailRelationArrow,
          familyDetailT11, familyDetailT12, familyDetailT21, familyDetailT22, familyDetailadminDivider,
          familyDetailadminDivider2, ivRemarkArrow, loRemark, tvPending, tvRemark);
    }
    // Reached only through a break, so id holds the ID of the first view not found. For example,
    // if every view except tvRemark exists, getResourceName turns that ID into its
    // package-qualified name ending in id/tvRemark, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view is signalled with NullPointerException, so a caller that
    // wants to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
