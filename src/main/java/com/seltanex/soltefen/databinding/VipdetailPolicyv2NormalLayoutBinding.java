/*
 * Gives typed access to the views of the vipdetail_policyv2_normal_layout layout, a FrameLayout
 * root holding a THVideo2022View and an ImageView. Both inflate overloads end in bind, which finds
 * the two children by id, takes the root by cast and builds the instance, or throws when a child
 * is absent.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h3c.video.views.THVideo2022View;
import com.seltanex.soltefen.R;

public final class VipdetailPolicyv2NormalLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final THVideo2022View videoView;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final FrameLayout vipdetailPolicyv2RvItemRoot;

  @NonNull
  public final ImageView vipdetailPolicyv2TitleIV;

  private VipdetailPolicyv2NormalLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull THVideo2022View videoView, @NonNull FrameLayout vipdetailPolicyv2RvItemRoot,
      @NonNull ImageView vipdetailPolicyv2TitleIV) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.vipdetailPolicyv2RvItemRoot = vipdetailPolicyv2RvItemRoot;
    this.vipdetailPolicyv2TitleIV = vipdetailPolicyv2TitleIV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipdetailPolicyv2NormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipdetailPolicyv2NormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root itself; a true attachToParent with a
    // null parent throws NullPointerException below.
    View root = inflater.inflate(R.layout.vipdetail_policyv2_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipdetailPolicyv2NormalLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.video_view;
      THVideo2022View videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This cast sits after the video_view lookup, so a missing video_view throws
      // NullPointerException even when the root is not a FrameLayout; a wrong root type fails here
      // only once video_view was found.
      FrameLayout vipdetailPolicyv2RvItemRoot = (FrameLayout) rootView;

      id = R.id.vipdetail_policyv2_titleIV;
      ImageView vipdetailPolicyv2TitleIV = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailPolicyv2TitleIV == null) {
        break missingId;
      }

      return new VipdetailPolicyv2NormalLayoutBinding((FrameLayout) rootView, videoView,
          vipdetailPolicyv2RvItemRoot, vipdetailPolicyv2TitleIV);
    }
    // For example, with video_view found but vipdetail_policyv2_titleIV absent, id is
    // R.id.vipdetail_policyv2_titleIV and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
