/*
 * Binds the views of the vip_select_baby_confirm_dialog layout into ten typed fields: two Space
 * views, two ImageViews, three TextViews and three PressTextViews. inflate builds the tree from
 * that layout and passes its root to bind. bind checks each child by id in declaration order and
 * throws a NullPointerException naming the first id that is absent. The private constructor runs
 * only when all ten are found, so every public field of a returned binding refers to a view under
 * the root given to bind.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class VipSelectBabyConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Space views are checked like every other child, so removing either spacer from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Space bottomSpace2;

  @NonNull
  public final ImageView vipSelectBabyConfirmDialogAvatarIv;

  @NonNull
  public final PressTextView vipSelectBabyConfirmDialogCancelBtn;

  @NonNull
  public final PressTextView vipSelectBabyConfirmDialogConfirmBtn;

  @NonNull
  public final TextView vipSelectBabyConfirmDialogContentTv;

  @NonNull
  public final TextView vipSelectBabyConfirmDialogDateTv;

  @NonNull
  public final PressTextView vipSelectBabyConfirmDialogOkBtn;

  @NonNull
  public final TextView vipSelectBabyConfirmDialogTitleTv;

  @NonNull
  public final ImageView vipSelectBabyConfirmDialogVipIv;

  private VipSelectBabyConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull Space bottomSpace2,
      @NonNull ImageView vipSelectBabyConfirmDialogAvatarIv,
      @NonNull PressTextView vipSelectBabyConfirmDialogCancelBtn,
      @NonNull PressTextView vipSelectBabyConfirmDialogConfirmBtn,
      @NonNull TextView vipSelectBabyConfirmDialogContentTv,
      @NonNull TextView vipSelectBabyConfirmDialogDateTv,
      @NonNull PressTextView vipSelectBabyConfirmDialogOkBtn,
      @NonNull TextView vipSelectBabyConfirmDialogTitleTv,
      @NonNull ImageView vipSelectBabyConfirmDialogVipIv) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.bottomSpace2 = bottomSpace2;
    this.vipSelectBabyConfirmDialogAvatarIv = vipSelectBabyConfirmDialogAvatarIv;
    this.vipSelectBabyConfirmDialogCancelBtn = vipSelectBabyConfirmDialogCancelBtn;
    this.vipSelectBabyConfirmDialogConfirmBtn = vipSelectBabyConfirmDialogConfirmBtn;
    this.vipSelectBabyConfirmDialogContentTv = vipSelectBabyConfirmDialogContentTv;
    this.vipSelectBabyConfirmDialogDateTv = vipSelectBabyConfirmDialogDateTv;
    this.vipSelectBabyConfirmDialogOkBtn = vipSelectBabyConfirmDialogOkBtn;
    this.vipSelectBabyConfirmDialogTitleTv = vipSelectBabyConfirmDialogTitleTv;
    this.vipSelectBabyConfirmDialogVipIv = vipSelectBabyConfirmDialogVipIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSelectBabyConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching, so the returned root is detached and has no
    // layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSelectBabyConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; a true attachToParent is handled by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.vip_select_baby_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSelectBabyConfirmDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The two spacers are checked before any text or button. A layout missing both bottom_space2
    // and the ok button therefore reports bottom_space2.
    missingId: {
      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.bottom_space2;
      Space bottomSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace2 == null) {
        break missingId;
      }

      id = R.id.vip_select_baby_confirm_dialog_avatar_iv;
      ImageView vipSelectBabyConfirmDialogAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (vipSelectBabyConfirmDialogAvatarIv == null) {
        break missingId;
      }

      id = R.id.vip_select_baby_confirm_dialog_cancel_btn;
      // The variable's declared type fixes the type that findChildViewById returns, so a view
      // found under this id that is not a PressTextView throws ClassCastException at this
      // assignment.
      PressTextView vipSelectBabyConfirmDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipSelectBabyConfirmDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.vip_select_baby_confirm_dialog_confirm_btn;
      PressTextView vipSelectBabyConfirmDialogConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipSelectBabyConfirmDialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.vip_select_baby_confirm_dialog_content_tv;
      TextView vipSelectBabyConfirmDialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (vipSelectBabyConfirmDialogContentTv == null) {
        break missingId;
      }

      id = R.id.vip_select_baby_confirm_dialog_date_tv;
      TextView vipSelectBabyConfirmDialogDateTv = ViewBindings.findChildViewById(rootView, id);
      if (vipSelectBabyConfirmDialogDateTv == null) {
        break missingId;
      }

      id = R.id.vip_select_baby_confirm_dialog_ok_btn;
      PressTextView vipSelectBabyConfirmDialogOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipSelectBabyConfirmDialogOkBtn == null) {
        break missingId;
      }

      id = R.id.vip_select_baby_confirm_dialog_title_tv;
      TextView vipSelectBabyConfirmDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vipSelectBabyConfirmDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.vip_select_baby_confirm_dialog_vip_iv;
      ImageView vipSelectBabyConfirmDialogVipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipSelectBabyConfirmDialogVipIv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten lookups succeed, so a root of the
      // wrong type fails here rather than before the child checks.
      return new VipSelectBabyConfirmDialogBinding((ConstraintLayout) rootView, bottomSpace,
          bottomSpace2, vipSelectBabyConfirmDialogAvatarIv, vipSelectBabyConfirmDialogCancelBtn,
          vipSelectBabyConfirmDialogConfirmBtn, vipSelectBabyConfirmDialogContentTv,
          vipSelectBabyConfirmDialogDateTv, vipSelectBabyConfirmDialogOkBtn,
          vipSelectBabyConfirmDialogTitleTv, vipSelectBabyConfirmDialogVipIv);
    }
    // The message carries the full resource name, for example
    // com.seltanex.soltefen:id/bottom_space when the first spacer is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
