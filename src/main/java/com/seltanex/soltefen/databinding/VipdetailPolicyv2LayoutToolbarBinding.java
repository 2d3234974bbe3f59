/*
 * Gives typed access to the views of the vipdetail_policyv2_layout_toolbar layout, a FrameLayout
 * root holding a PressImageView and a TextView. Both inflate overloads end in bind, which takes
 * the root by cast, finds the two children by id and builds the instance, or throws when a child
 * is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;

public final class VipdetailPolicyv2LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, filled by casting the root rather than by id lookup.
   */
  @NonNull
  public final FrameLayout layoutToolbar;

  @NonNull
  public final PressImageView vipDetailBackBtn;

  @NonNull
  public final TextView vipDetailTitleTv;

  private VipdetailPolicyv2LayoutToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutToolbar, @NonNull PressImageView vipDetailBackBtn,
      @NonNull TextView vipDetailTitleTv) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.vipDetailBackBtn = vipDetailBackBtn;
    this.vipDetailTitleTv = vipDetailTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipdetailPolicyv2LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipdetailPolicyv2LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root itself rather than the parent; a
    // true attachToParent with a null parent throws NullPointerException below.
    View root = inflater.inflate(R.layout.vipdetail_policyv2_layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipdetailPolicyv2LayoutToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before either child is
      // searched.
      FrameLayout layoutToolbar = (FrameLayout) rootView;

      id = R.id.vip_detail_back_btn;
      PressImageView vipDetailBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipDetailBackBtn == null) {
        break missingId;
      }

      id = R.id.vip_detail_title_tv;
      TextView vipDetailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vipDetailTitleTv == null) {
        break missingId;
      }

      return new VipdetailPolicyv2LayoutToolbarBinding((FrameLayout) rootView, layoutToolbar,
          vipDetailBackBtn, vipDetailTitleTv);
    }
    // For example, with vip_detail_back_btn found but vip_detail_title_tv absent, id is
    // R.id.vip_detail_title_tv and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
