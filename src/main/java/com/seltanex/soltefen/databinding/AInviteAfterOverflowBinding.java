/*
 * Wraps the a_invite_after_overflow layout in typed view references. inflate builds the view tree
 * and passes its root to bind, which looks up each required child by ID and hands them all to the
 * private constructor. Every field is set once there, so callers read views straight off the
 * instance instead of searching the tree again. If a required child is absent, bind stops at the
 * first one and throws, so a partly filled object is never returned.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class AInviteAfterOverflowBinding implements ViewBinding {
  /**
   * Top of the bound layout, handed out by getRoot; bind casts the root to ConstraintLayout, so an
   * instance exists only when the layout's root is one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgCard;

  @NonNull
  public final View bgTop;

  @NonNull
  public final LinearLayout btnBuy;

  @NonNull
  public final PressTextView btnInvite;

  @NonNull
  public final PressImageView ivBaseBack;

  @NonNull
  public final ImageView ivDouble;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private AInviteAfterOverflowBinding(@NonNull ConstraintLayout rootView, @NonNull View bgCard,
      @NonNull View bgTop, @NonNull LinearLayout btnBuy, @NonNull PressTextView btnInvite,
      @NonNull PressImageView ivBaseBack, @NonNull ImageView ivDouble, @NonNull ImageView ivTop,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.bgTop = bgTop;
    this.btnBuy = btnBuy;
    this.btnInvite = btnInvite;
    this.ivBaseBack = ivBaseBack;
    this.ivDouble = ivDouble;
    this.ivTop = ivTop;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AInviteAfterOverflowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so the caller must attach
    // it, for example by passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AInviteAfterOverflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflating with attach true returns the parent instead of
    // the layout root, and bind needs the root; attaching is done separately below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.a_invite_after_overflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AInviteAfterOverflowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the ID that was not
    // found; falling off the end of the block means all ten views were found.
    missingId: {
      id = R.id.bgCard;
      View bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.bgTop;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      // findChildViewById searches the root's descendants and its result type comes from this
      // local, so a view with this ID but another class throws ClassCastException rather than
      // yielding null.
      LinearLayout btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnInvite;
      PressTextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      PressImageView ivBaseBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivDouble;
      ImageView ivDouble = ViewBindings.findChildViewById(rootView, id);
      if (ivDouble == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new AInviteAfterOverflowBinding((ConstraintLayout) rootView, bgCard, bgTop, btnBuy,
          btnInvite, ivBaseBack, ivDouble, ivTop, tvDesc, tvTitle, tvTop);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its package:id/name
    // form, so a layout lacking tvTop reports that name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
