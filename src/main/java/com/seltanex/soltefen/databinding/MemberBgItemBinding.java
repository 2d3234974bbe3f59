/*
 * Binds the member_bg_item layout, a FrameLayout root holding an ImageView and a
 * ShapeableImageView, to typed fields. inflate hands the new tree to bind. bind checks both
 * children, then reuses the root itself as memberBgItemRoot, so rootView and memberBgItemRoot
 * always hold the same object.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.seltanex.soltefen.R;

public final class MemberBgItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView memberBgItemCb;

  @NonNull
  public final ShapeableImageView memberBgItemIv;

  @NonNull
  public final FrameLayout memberBgItemRoot;

  private MemberBgItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView memberBgItemCb,
      @NonNull ShapeableImageView memberBgItemIv, @NonNull FrameLayout memberBgItemRoot) {
    this.rootView = rootView;
    this.memberBgItemCb = memberBgItemCb;
    this.memberBgItemIv = memberBgItemIv;
    this.memberBgItemRoot = memberBgItemRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberBgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberBgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the view is created but not added; if attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.member_bg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberBgItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.member_bg_item_cb;
      ImageView memberBgItemCb = ViewBindings.findChildViewById(rootView, id);
      if (memberBgItemCb == null) {
        break missingId;
      }

      id = R.id.member_bg_item_iv;
      ShapeableImageView memberBgItemIv = ViewBindings.findChildViewById(rootView, id);
      if (memberBgItemIv == null) {
        break missingId;
      }

      // No lookup here: findChildViewById only searches below rootView, so the root is taken
      // directly and can never be the missing view.
      FrameLayout memberBgItemRoot = (FrameLayout) rootView;

      return new MemberBgItemBinding((FrameLayout) rootView, memberBgItemCb, memberBgItemIv,
          memberBgItemRoot);
    }
    // Reached only after a break; id still holds whichever of the two ids was not found, and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
