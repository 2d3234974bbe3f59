/*
 * Gives typed access to the views of the vipdetail_policyv2_item_header layout, a ConstraintLayout
 * root holding a View, two TextViews, a LinearLayout and a ViewPager. Both inflate overloads end
 * in bind, which finds each required child by id and builds the instance through the private
 * constructor, or throws when one is absent. All references are final and set once.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.seltanex.soltefen.R;

public final class VipdetailPolicyv2ItemHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; the children are public final fields read
   * directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewSpace;

  @NonNull
  public final TextView vipdetailPolicyv2TipsTV;

  @NonNull
  public final LinearLayout vipdetailPolicyv2TitleLL;

  @NonNull
  public final TextView vipdetailPolicyv2TitleTV;

  @NonNull
  public final ViewPager vpVipMember;

  private VipdetailPolicyv2ItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewSpace, @NonNull TextView vipdetailPolicyv2TipsTV,
      @NonNull LinearLayout vipdetailPolicyv2TitleLL, @NonNull TextView vipdetailPolicyv2TitleTV,
      @NonNull ViewPager vpVipMember) {
    this.rootView = rootView;
    this.viewSpace = viewSpace;
    this.vipdetailPolicyv2TipsTV = vipdetailPolicyv2TipsTV;
    this.vipdetailPolicyv2TitleLL = vipdetailPolicyv2TitleLL;
    this.vipdetailPolicyv2TitleTV = vipdetailPolicyv2TitleTV;
    this.vpVipMember = vpVipMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipdetailPolicyv2ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipdetailPolicyv2ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the parent only supplies layout params and the
    // returned view is the layout's own root, which bind needs; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.vipdetail_policyv2_item_header, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipdetailPolicyv2ItemHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so on a break id still names the view not found and no
    // later view is searched.
    missingId: {
      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.vipdetail_policyv2_tipsTV;
      TextView vipdetailPolicyv2TipsTV = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailPolicyv2TipsTV == null) {
        break missingId;
      }

      id = R.id.vipdetail_policyv2_titleLL;
      LinearLayout vipdetailPolicyv2TitleLL = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailPolicyv2TitleLL == null) {
        break missingId;
      }

      id = R.id.vipdetail_policyv2_titleTV;
      TextView vipdetailPolicyv2TitleTV = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailPolicyv2TitleTV == null) {
        break missingId;
      }

      id = R.id.vp_vip_member;
      ViewPager vpVipMember = ViewBindings.findChildViewById(rootView, id);
      if (vpVipMember == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root and throws ClassCastException otherwise, and only
      // after all five children were found.
      return new VipdetailPolicyv2ItemHeaderBinding((ConstraintLayout) rootView, viewSpace,
          vipdetailPolicyv2TipsTV, vipdetailPolicyv2TitleLL, vipdetailPolicyv2TitleTV, vpVipMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with view_space found but vipdetail_policyv2_tipsTV absent, id is
    // R.id.vipdetail_policyv2_tipsTV and the message ends with its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
