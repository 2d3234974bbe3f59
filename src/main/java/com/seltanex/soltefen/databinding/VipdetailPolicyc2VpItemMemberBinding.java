/*
 * Gives typed access to the views of the vipdetail_policyc2_vp_item_member layout: a FrameLayout
 * root containing three numbered groups and a card with a description text. Each group has a
 * FrameLayout container, a RoundImageView and a crown ImageView. inflate creates the tree and
 * calls bind. bind finds every view by id below the root, throws on the first one missing, and
 * otherwise builds an instance whose final fields are all non-null.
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
import com.seltanex.soltefen.widgets.RoundImageView;

public final class VipdetailPolicyc2VpItemMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView ivBaby1;

  @NonNull
  public final RoundImageView ivBaby2;

  @NonNull
  public final RoundImageView ivBaby3;

  @NonNull
  public final ImageView ivCrown1;

  @NonNull
  public final ImageView ivCrown2;

  @NonNull
  public final ImageView ivCrown3;

  /**
   * loBaby1 to loBaby3 are the containers, and each has an ivBaby and an ivCrown with the same
   * number; the numbering ties them together, because the fields are not stored as arrays.
   */
  @NonNull
  public final FrameLayout loBaby1;

  @NonNull
  public final FrameLayout loBaby2;

  @NonNull
  public final FrameLayout loBaby3;

  @NonNull
  public final ConstraintLayout loCard;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private VipdetailPolicyc2VpItemMemberBinding(@NonNull FrameLayout rootView,
      @NonNull RoundImageView ivBaby1, @NonNull RoundImageView ivBaby2,
      @NonNull RoundImageView ivBaby3, @NonNull ImageView ivCrown1, @NonNull ImageView ivCrown2,
      @NonNull ImageView ivCrown3, @NonNull FrameLayout loBaby1, @NonNull FrameLayout loBaby2,
      @NonNull FrameLayout loBaby3, @NonNull ConstraintLayout loCard, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivBaby1 = ivBaby1;
    this.ivBaby2 = ivBaby2;
    this.ivBaby3 = ivBaby3;
    this.ivCrown1 = ivCrown1;
    this.ivCrown2 = ivCrown2;
    this.ivCrown3 = ivCrown3;
    this.loBaby1 = loBaby1;
    this.loBaby2 = loBaby2;
    this.loBaby3 = loBaby3;
    this.loCard = loCard;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipdetailPolicyc2VpItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipdetailPolicyc2VpItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root even when a parent is given;
    // attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.vipdetail_policyc2_vp_item_member, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipdetailPolicyc2VpItemMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // A failed lookup breaks out with id still naming the missing view, which the code after this
    // block reports.
    missingId: {
      // Lookups go through the images, then the crowns, then the containers, the card and the
      // text, so with several views absent the first in that order is named.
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

      // The search covers every descendant of the root, so each view is found wherever it sits in
      // the tree, and none of these lookups depend on how the views are nested.
      id = R.id.loCard;
      ConstraintLayout loCard = ViewBindings.findChildViewById(rootView, id);
      if (loCard == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Built only after all eleven lookups succeed; the root must be a FrameLayout or this cast
      // throws ClassCastException.
      return new VipdetailPolicyc2VpItemMemberBinding((FrameLayout) rootView, ivBaby1, ivBaby2,
          ivBaby3, ivCrown1, ivCrown2, ivCrown3, loBaby1, loBaby2, loBaby3, loCard, tvDesc);
    }
    // For example, a missing tvDesc gives a message ending in id/tvDesc, because getResourceName
    // returns the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
