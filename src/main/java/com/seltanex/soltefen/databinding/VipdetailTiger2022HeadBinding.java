/*
 * Gives typed access to the fourteen views inside the vipdetail_tiger2022_head layout, whose root
 * is a ConstraintLayout: image and text views, a PAGView, a ProgressBar, a CardView, a Space and a
 * LinearLayout. Both inflate overloads end in bind, which looks up each child by id in
 * alphabetical id order, stopping at the first absent one, and only then passes the root and all
 * fourteen views to the private constructor. Every field is final and set once there.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seltanex.soltefen.R;

import org.libpag.PAGView;

public final class VipdetailTiger2022HeadBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; the fourteen children are public final fields read
   * directly by callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icMusic;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final ProgressBar pgbSpace;

  @NonNull
  public final ShapeableImageView vipdetailTiger2022HeaderAvatar;

  @NonNull
  public final CardView vipdetailTiger2022HeaderCard;

  @NonNull
  public final ImageView vipdetailTiger2022HeaderCardBg;

  @NonNull
  public final TextView vipdetailTiger2022HeaderDesc;

  @NonNull
  public final Space vipdetailTiger2022HeaderGl;

  @NonNull
  public final TextView vipdetailTiger2022HeaderName;

  @NonNull
  public final TextView vipdetailTiger2022HeaderState;

  @NonNull
  public final TextView vipdetailTiger2022HeaderTitle;

  @NonNull
  public final LinearLayout vipdetailTiger2022HeaderTitleRoot;

  @NonNull
  public final ImageView vipdetailTiger2022HeaderVip;

  /**
   * Arguments are positional and include four ImageView and four TextView parameters, so swapping
   * two of the same type still compiles but binds the wrong views; the call in bind must keep this
   * order.
   */
  private VipdetailTiger2022HeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icMusic, @NonNull ImageView ivCover, @NonNull PAGView pagView,
      @NonNull ProgressBar pgbSpace, @NonNull ShapeableImageView vipdetailTiger2022HeaderAvatar,
      @NonNull CardView vipdetailTiger2022HeaderCard, @NonNull ImageView vipdetailTiger2022HeaderCardBg,
      @NonNull TextView vipdetailTiger2022HeaderDesc, @NonNull Space vipdetailTiger2022HeaderGl,
      @NonNull TextView vipdetailTiger2022HeaderName, @NonNull TextView vipdetailTiger2022HeaderState,
      @NonNull TextView vipdetailTiger2022HeaderTitle,
      @NonNull LinearLayout vipdetailTiger2022HeaderTitleRoot,
      @NonNull ImageView vipdetailTiger2022HeaderVip) {
    // Stores references only; no view is checked or altered here, since bind has already verified
    // each one.
    this.rootView = rootView;
    this.icMusic = icMusic;
    this.ivCover = ivCover;
    this.pagView = pagView;
    this.pgbSpace = pgbSpace;
    this.vipdetailTiger2022HeaderAvatar = vipdetailTiger2022HeaderAvatar;
    this.vipdetailTiger2022HeaderCard = vipdetailTiger2022HeaderCard;
    this.vipdetailTiger2022HeaderCardBg = vipdetailTiger2022HeaderCardBg;
    this.vipdetailTiger2022HeaderDesc = vipdetailTiger2022HeaderDesc;
    this.vipdetailTiger2022HeaderGl = vipdetailTiger2022HeaderGl;
    this.vipdetailTiger2022HeaderName = vipdetailTiger2022HeaderName;
    this.vipdetailTiger2022HeaderState = vipdetailTiger2022HeaderState;
    this.vipdetailTiger2022HeaderTitle = vipdetailTiger2022HeaderTitle;
    this.vipdetailTiger2022HeaderTitleRoot = vipdetailTiger2022HeaderTitleRoot;
    this.vipdetailTiger2022HeaderVip = vipdetailTiger2022HeaderVip;
  }

  /**
   * Returns the ConstraintLayout type rather than View, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipdetailTiger2022HeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipdetailTiger2022HeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the result is the layout root itself, which bind needs;
    // attaching through the parent's addView happens next.
    View root = inflater.inflate(R.layout.vipdetail_tiger2022_head, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipdetailTiger2022HeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each of the fourteen steps writes id before its search, so a break leaves id naming the view
    // that failed and skips all later searches.
    missingId: {
      id = R.id.ic_music;
      ImageView icMusic = ViewBindings.findChildViewById(rootView, id);
      if (icMusic == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.pag_view;
      PAGView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.pgbSpace;
      ProgressBar pgbSpace = ViewBindings.findChildViewById(rootView, id);
      if (pgbSpace == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_header_avatar;
      ShapeableImageView vipdetailTiger2022HeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022HeaderAvatar == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_header_card;
      CardView vipdetailTiger2022HeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022HeaderCard == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_header_card_bg;
      ImageView vipdetailTiger2022HeaderCardBg = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022HeaderCardBg == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_header_desc;
      TextView vipdetailTiger2022HeaderDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022HeaderDesc == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_header_gl;
      Space vipdetailTiger2022HeaderGl = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022HeaderGl == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_header_name;
      TextView vipdetailTiger2022HeaderName = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022HeaderName == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_header_state;
      TextView vipdetailTiger2022HeaderState = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022HeaderState == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_header_title;
      TextView vipdetailTiger2022HeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022HeaderTitle == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_header_title_root;
      LinearLayout vipdetailTiger2022HeaderTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022HeaderTitleRoot == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_header_vip;
      ImageView vipdetailTiger2022HeaderVip = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022HeaderVip == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast expects a ConstraintLayout root
      // and throws ClassCastException for any other type.
      return new VipdetailTiger2022HeadBinding((ConstraintLayout) rootView, icMusic, ivCover, pagView,
          pgbSpace, vipdetailTiger2022HeaderAvatar, vipdetailTiger2022HeaderCard,
          vipdetailTiger2022HeaderCardBg, vipdetailTiger2022HeaderDesc, vipdetailTiger2022HeaderGl,
          vipdetailTiger2022HeaderName, vipdetailTiger2022HeaderState, vipdetailTiger2022HeaderTitle,
          vipdetailTiger2022HeaderTitleRoot, vipdetailTiger2022HeaderVip);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with pag_view and vipdetail_tiger2022_header_vip both absent, the search stops
    // at pag_view, so the message names only that id and the later absence goes unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
