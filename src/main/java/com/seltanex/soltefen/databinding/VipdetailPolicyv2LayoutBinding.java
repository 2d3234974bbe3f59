/*
 * Gives typed access to the views of the vipdetail_policyv2_layout layout, a LinearLayout root
 * holding another LinearLayout and a RecyclerView. Both inflate overloads end in bind, which takes
 * the root by cast, finds the two children by id and builds the instance, or throws when a child
 * is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class VipdetailPolicyv2LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout vipDetailRoot;

  @NonNull
  public final LinearLayout vipFakeActionBar;

  @NonNull
  public final RecyclerView vipdetailPolicyv2Rv;

  private VipdetailPolicyv2LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vipDetailRoot, @NonNull LinearLayout vipFakeActionBar,
      @NonNull RecyclerView vipdetailPolicyv2Rv) {
    this.rootView = rootView;
    this.vipDetailRoot = vipDetailRoot;
    this.vipFakeActionBar = vipFakeActionBar;
    this.vipdetailPolicyv2Rv = vipdetailPolicyv2Rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipdetailPolicyv2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipdetailPolicyv2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root itself; attaching is done
    // below, and a true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.vipdetail_policyv2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipdetailPolicyv2LayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Because the root is cast rather than searched, this view can never be reported missing; a
      // root of another type throws ClassCastException before any child is searched.
      LinearLayout vipDetailRoot = (LinearLayout) rootView;

      id = R.id.vip_fake_action_bar;
      LinearLayout vipFakeActionBar = ViewBindings.findChildViewById(rootView, id);
      if (vipFakeActionBar == null) {
        break missingId;
      }

      id = R.id.vipdetail_policyv2_rv;
      RecyclerView vipdetailPolicyv2Rv = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailPolicyv2Rv == null) {
        break missingId;
      }

      return new VipdetailPolicyv2LayoutBinding((LinearLayout) rootView, vipDetailRoot,
          vipFakeActionBar, vipdetailPolicyv2Rv);
    }
    // Only the first failure in lookup order is named: with both children absent the message names
    // vip_fake_action_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
