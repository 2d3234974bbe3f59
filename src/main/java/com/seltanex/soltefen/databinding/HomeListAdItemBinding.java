/*
 * Binds R.layout.home_list_ad_item, a RelativeLayout root with two ImageView children, to typed
 * fields. inflate creates the tree without attaching and optionally adds it to the parent, then
 * bind resolves both ids. bind throws a NullPointerException naming the first absent id. Otherwise
 * it returns a binding whose fields are all non-null.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class HomeListAdItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeListAdCloseBtn;

  @NonNull
  public final ImageView homeListAdIv;

  private HomeListAdItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeListAdCloseBtn, @NonNull ImageView homeListAdIv) {
    this.rootView = rootView;
    this.homeListAdCloseBtn = homeListAdCloseBtn;
    this.homeListAdIv = homeListAdIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does it and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_list_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListAdItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The close button is checked before the image. If both are missing, the error names
      // home_list_ad_closeBtn.
      id = R.id.home_list_ad_closeBtn;
      ImageView homeListAdCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeListAdCloseBtn == null) {
        break missingId;
      }

      id = R.id.home_list_ad_iv;
      ImageView homeListAdIv = ViewBindings.findChildViewById(rootView, id);
      if (homeListAdIv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new HomeListAdItemBinding((RelativeLayout) rootView, homeListAdCloseBtn, homeListAdIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
