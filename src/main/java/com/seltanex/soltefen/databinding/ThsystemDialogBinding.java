/*
 * Gives typed, non-null references to the views of the thsystem_dialog layout, so callers need no
 * findViewById calls or casts of their own. The two inflate methods build the view tree and hand
 * its root to bind. bind looks up each required id, fails with the resource name of the first one
 * it cannot find, and only then builds the holder. A tree that is already inflated can be passed
 * straight to bind. Every field is set once in the constructor and points at the root or at a view
 * below it.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class ThsystemDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgVipAvatar;

  @NonNull
  public final TextView btnVip;

  @NonNull
  public final RoundImageView ivVipAvatar;

  @NonNull
  public final ImageView ivVipBG;

  @NonNull
  public final ImageView thsystemDialogBgImage;

  @NonNull
  public final TextView thsystemDialogBtn;

  @NonNull
  public final TextView thsystemDialogContent;

  @NonNull
  public final RoundImageView thsystemDialogImage;

  @NonNull
  public final RelativeLayout thsystemDialogNew;

  @NonNull
  public final ImageView thsystemDialogNewBtn;

  @NonNull
  public final ImageView thsystemDialogNewClose;

  @NonNull
  public final LinearLayout thsystemDialogOld;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by searching
   * for a child with this id.
   */
  @NonNull
  public final RelativeLayout thsystemDialogRoot;

  @NonNull
  public final TextView thsystemDialogTitle;

  @NonNull
  public final CardView thsystemDialogVip;

  @NonNull
  public final View thsystemDivider;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the arguments are
   * stored as given, with no further checks.
   */
  private ThsystemDialogBinding(@NonNull RelativeLayout rootView, @NonNull View bgVipAvatar,
      @NonNull TextView btnVip, @NonNull RoundImageView ivVipAvatar, @NonNull ImageView ivVipBG,
      @NonNull ImageView thsystemDialogBgImage, @NonNull TextView thsystemDialogBtn,
      @NonNull TextView thsystemDialogContent, @NonNull RoundImageView thsystemDialogImage,
      @NonNull RelativeLayout thsystemDialogNew, @NonNull ImageView thsystemDialogNewBtn,
      @NonNull ImageView thsystemDialogNewClose, @NonNull LinearLayout thsystemDialogOld,
      @NonNull RelativeLayout thsystemDialogRoot, @NonNull TextView thsystemDialogTitle,
      @NonNull CardView thsystemDialogVip, @NonNull View thsystemDivider,
      @NonNull TextView tvVipDesc, @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.bgVipAvatar = bgVipAvatar;
    this.btnVip = btnVip;
    this.ivVipAvatar = ivVipAvatar;
    this.ivVipBG = ivVipBG;
    this.thsystemDialogBgImage = thsystemDialogBgImage;
    this.thsystemDialogBtn = thsystemDialogBtn;
    this.thsystemDialogContent = thsystemDialogContent;
    this.thsystemDialogImage = thsystemDialogImage;
    this.thsystemDialogNew = thsystemDialogNew;
    this.thsystemDialogNewBtn = thsystemDialogNewBtn;
    this.thsystemDialogNewClose = thsystemDialogNewClose;
    this.thsystemDialogOld = thsystemDialogOld;
    this.thsystemDialogRoot = thsystemDialogRoot;
    this.thsystemDialogTitle = thsystemDialogTitle;
    this.thsystemDialogVip = thsystemDialogVip;
    this.thsystemDivider = thsystemDivider;
    this.tvVipDesc = tvVipDesc;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which is also the object held in
    // thsystemDialogRoot.
    return rootView;
  }

  @NonNull
  public static ThsystemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its layout params from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThsystemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, because attaching there would make it return the
    // parent instead of the layout root that bind needs; the parent only supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.thsystem_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThsystemDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so only one id is ever reported;
    // for example, if both btnVip and tvVipTitle are missing, the message names btnVip.
    missingId: {
      id = R.id.bgVipAvatar;
      // The generic lookup result is cast to the declared type on assignment, so a view of the
      // wrong class under this id throws ClassCastException instead of reaching the null check.
      View bgVipAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bgVipAvatar == null) {
        break missingId;
      }

      id = R.id.btnVip;
      TextView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.ivVipAvatar;
      RoundImageView ivVipAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivVipAvatar == null) {
        break missingId;
      }

      id = R.id.ivVipBG;
      ImageView ivVipBG = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBG == null) {
        break missingId;
      }

      id = R.id.thsystem_dialog_bg_image;
      ImageView thsystemDialogBgImage = ViewBindings.findChildViewById(rootView, id);
      if (thsystemDialogBgImage == null) {
        break missingId;
      }

      id = R.id.thsystem_dialog_btn;
      TextView thsystemDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (thsystemDialogBtn == null) {
        break missingId;
      }

      id = R.id.thsystem_dialog_content;
      TextView thsystemDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (thsystemDialogContent == null) {
        break missingId;
      }

      id = R.id.thsystem_dialog_image;
      RoundImageView thsystemDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (thsystemDialogImage == null) {
        break missingId;
      }

      id = R.id.thsystem_dialog_new;
      RelativeLayout thsystemDialogNew = ViewBindings.findChildViewById(rootView, id);
      if (thsystemDialogNew == null) {
        break missingId;
      }

      id = R.id.thsystem_dialog_new_btn;
      ImageView thsystemDialogNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (thsystemDialogNewBtn == null) {
        break missingId;
      }

      id = R.id.thsystem_dialog_new_close;
      ImageView thsystemDialogNewClose = ViewBindings.findChildViewById(rootView, id);
      if (thsystemDialogNewClose == null) {
        break missingId;
      }

      id = R.id.thsystem_dialog_old;
      LinearLayout thsystemDialogOld = ViewBindings.findChildViewById(rootView, id);
      if (thsystemDialogOld == null) {
        break missingId;
      }

      // The root fills this slot without a lookup, so this step cannot break out of the block; a
      // root that is not a RelativeLayout throws ClassCastException here, before the title and
      // later ids are checked.
      RelativeLayout thsystemDialogRoot = (RelativeLayout) rootView;

      id = R.id.thsystem_dialog_title;
      TextView thsystemDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (thsystemDialogTitle == null) {
        break missingId;
      }

      id = R.id.thsystem_dialog_vip;
      CardView thsystemDialogVip = ViewBindings.findChildViewById(rootView, id);
      if (thsystemDialogVip == null) {
        break missingId;
      }

      id = R.id.thsystem_divider;
      View thsystemDivider = ViewBindings.findChildViewById(rootView, id);
      if (thsystemDivider == null) {
        break missingId;
      }

      id = R.id.tvVipDesc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.tvVipTitle;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen child lookups returned non-null; the root is cast again
      // for the rootView field.
      return new ThsystemDialogBinding((RelativeLayout) rootView, bgVipAvatar, btnVip, ivVipAvatar,
          ivVipBG, thsystemDialogBgImage, thsystemDialogBtn, thsystemDialogContent,
          thsystemDialogImage, thsystemDialogNew, thsystemDialogNewBtn, thsystemDialogNewClose,
          thsystemDialogOld, thsystemDialogRoot, thsystemDialogTitle, thsystemDialogVip,
          thsystemDivider, tvVipDesc, tvVipTitle);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported here as a NullPointerException, so the failure shows up at bind
    // time and not later, on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
