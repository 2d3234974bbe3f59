/*
 * Binds the vip_free_trial_content layout: a LinearLayout root holding one image and two texts.
 * inflate produces the view tree and hands its root to bind, which finds each child by ID and
 * builds the binding only when all three are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class VipFreeTrialContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vipFreeTrialContentIv;

  /**
   * Not looked up by ID: bind fills it from the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout vipFreeTrialContentRoot;

  @NonNull
  public final TextView vipFreeTrialContentTv1;

  @NonNull
  public final TextView vipFreeTrialContentTv2;

  private VipFreeTrialContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vipFreeTrialContentIv, @NonNull LinearLayout vipFreeTrialContentRoot,
      @NonNull TextView vipFreeTrialContentTv1, @NonNull TextView vipFreeTrialContentTv2) {
    this.rootView = rootView;
    this.vipFreeTrialContentIv = vipFreeTrialContentIv;
    this.vipFreeTrialContentRoot = vipFreeTrialContentRoot;
    this.vipFreeTrialContentTv1 = vipFreeTrialContentTv1;
    this.vipFreeTrialContentTv2 = vipFreeTrialContentTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipFreeTrialContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipFreeTrialContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false while passing parent gives the root layout params for that parent
    // and still returns the layout's own root, which bind needs; attaching is done by addView
    // afterwards.
    View root = inflater.inflate(R.layout.vip_free_trial_content, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipFreeTrialContentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.vip_free_trial_content_iv;
      ImageView vipFreeTrialContentIv = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialContentIv == null) {
        break missingId;
      }

      // This cast runs after the image lookup but before the text lookups: with a non-LinearLayout
      // root and a missing image, the missing-view error wins, while with the image present the
      // ClassCastException comes before any text check.
      LinearLayout vipFreeTrialContentRoot = (LinearLayout) rootView;

      id = R.id.vip_free_trial_content_tv1;
      TextView vipFreeTrialContentTv1 = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialContentTv1 == null) {
        break missingId;
      }

      id = R.id.vip_free_trial_content_tv2;
      TextView vipFreeTrialContentTv2 = ViewBindings.findChildViewById(rootView, id);
      if (vipFreeTrialContentTv2 == null) {
        break missingId;
      }

      return new VipFreeTrialContentBinding((LinearLayout) rootView, vipFreeTrialContentIv,
          vipFreeTrialContentRoot, vipFreeTrialContentTv1, vipFreeTrialContentTv2);
    }
    // If both texts are missing, id holds vip_free_trial_content_tv1's ID, since tv1 is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
