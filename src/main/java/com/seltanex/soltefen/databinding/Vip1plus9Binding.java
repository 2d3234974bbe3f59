/*
 * Binds the views of the vip_1plus9 layout, a ConstraintLayout root with twenty-three required
 * descendants, into final fields for direct access. Both inflate overloads inflate the layout
 * without attaching it, optionally add it to the parent, and pass the new root to bind. bind
 * resolves each id in declaration order, stops at the first missing one and throws with its
 * resource name, so every field of a returned binding is non-null. The fields are filled once;
 * later changes to the view tree do not update them.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.VideoSpace.ProductView;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class Vip1plus9Binding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return the concrete root type without a cast at the
   * call site. bind performs that one cast when it builds the instance.
   */
  private final ConstraintLayout rootView;

  /**
   * Looked up as a plain View, so any view type found under this id satisfies the lookup.
   */
  public final View abFake;

  public final FrameLayout abRoot;

  public final PressTextView btnFaq;

  public final PressImageView icBack;

  public final RoundImageView ivAvatar;

  public final ImageView ivCover;

  public final ImageView ivVip;

  public final ConstraintLayout layoutBottomPrice;

  public final FrameLayout layoutFooter;

  public final RelativeLayout layoutFooterLoadFailed;

  public final LinearLayout layoutFooterLoading;

  public final LinearLayout loManage;

  public final FrameLayout loSubscriber;

  public final NestedScrollView nsv;

  public final TextView tvDesc;

  public final TextView tvName;

  public final TextView tvReload;

  public final TextView tvSubscriber;

  public final TextView tvTitle;

  public final TextView vipProductDescTv;

  public final ProductView vipProductMulti1;

  public final ProductView vipProductMulti2;

  public final ProductView vipProductMulti3;

  private Vip1plus9Binding(ConstraintLayout rootView, View abFake, FrameLayout abRoot,
      PressTextView btnFaq, PressImageView icBack, RoundImageView ivAvatar, ImageView ivCover,
      ImageView ivVip, ConstraintLayout layoutBottomPrice, FrameLayout layoutFooter,
      RelativeLayout layoutFooterLoadFailed, LinearLayout layoutFooterLoading,
      LinearLayout loManage, FrameLayout loSubscriber, NestedScrollView nsv, TextView tvDesc,
      TextView tvName, TextView tvReload, TextView tvSubscriber, TextView tvTitle,
      TextView vipProductDescTv, ProductView vipProductMulti1, ProductView vipProductMulti2,
      ProductView vipProductMulti3) {
    this.rootView = rootView;
    this.abFake = abFake;
    this.abRoot = abRoot;
    this.btnFaq = btnFaq;
    this.icBack = icBack;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivVip = ivVip;
    this.layoutBottomPrice = layoutBottomPrice;
    this.layoutFooter = layoutFooter;
    this.layoutFooterLoadFailed = layoutFooterLoadFailed;
    this.layoutFooterLoading = layoutFooterLoading;
    this.loManage = loManage;
    this.loSubscriber = loSubscriber;
    this.nsv = nsv;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvReload = tvReload;
    this.tvSubscriber = tvSubscriber;
    this.tvTitle = tvTitle;
    this.vipProductDescTv = vipProductDescTv;
    this.vipProductMulti1 = vipProductMulti1;
    this.vipProductMulti2 = vipProductMulti2;
    this.vipProductMulti3 = vipProductMulti3;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root has no parent to supply its layout params and stays
   * detached.
   */
  public static Vip1plus9Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so a given parent only supplies layout params.
   * Attaching happens afterwards through addView, which means attachToParent true needs a non-null
   * parent.
   */
  public static Vip1plus9Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_1plus9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root, not the parent, so the lookups stay within this
    // layout's own tree even after it has been added.
    return bind(root);
  }

  /**
   * Each lookup overwrites id before searching, so a break leaves id at the view that was not
   * found. If both ivCover and tvName are absent, the break happens at ivCover, and only that name
   * is reported because later ids are never checked.
   */
  public static Vip1plus9Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ab_fake;
      View abFake = ViewBindings.findChildViewById(rootView, id);
      if (abFake == null) {
        break missingId;
      }

      id = R.id.ab_root;
      FrameLayout abRoot = ViewBindings.findChildViewById(rootView, id);
      if (abRoot == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      PressTextView btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.ic_back;
      PressImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layoutBottomPrice;
      ConstraintLayout layoutBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomPrice == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      FrameLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layoutFooterLoadFailed;
      RelativeLayout layoutFooterLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterLoadFailed == null) {
        break missingId;
      }

      id = R.id.layoutFooterLoading;
      LinearLayout layoutFooterLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooterLoading == null) {
        break missingId;
      }

      id = R.id.loManage;
      LinearLayout loManage = ViewBindings.findChildViewById(rootView, id);
      if (loManage == null) {
        break missingId;
      }

      id = R.id.loSubscriber;
      FrameLayout loSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (loSubscriber == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.tvSubscriber;
      TextView tvSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vip_product_desc_tv;
      TextView vipProductDescTv = ViewBindings.findChildViewById(rootView, id);
      if (vipProductDescTv == null) {
        break missingId;
      }

      // The three ProductView slots are separate ids resolved one by one, and each must be present
      // for bind to succeed.
      id = R.id.vip_product_multi1;
      ProductView vipProductMulti1 = ViewBindings.findChildViewById(rootView, id);
      if (vipProductMulti1 == null) {
        break missingId;
      }

      id = R.id.vip_product_multi2;
      ProductView vipProductMulti2 = ViewBindings.findChildViewById(rootView, id);
      if (vipProductMulti2 == null) {
        break missingId;
      }

      id = R.id.vip_product_multi3;
      ProductView vipProductMulti3 = ViewBindings.findChildViewById(rootView, id);
      if (vipProductMulti3 == null) {
        break missingId;
      }

      // The cast runs only after all twenty-three lookups succeed. A root of another type
      // therefore fails here with ClassCastException rather than with the missing-view exception.
      return new Vip1plus9Binding((ConstraintLayout) rootView, abFake, abRoot, btnFaq, icBack,
          ivAvatar, ivCover, ivVip, layoutBottomPrice, layoutFooter, layoutFooterLoadFailed,
          layoutFooterLoading, loManage, loSubscriber, nsv, tvDesc, tvName, tvReload, tvSubscriber,
          tvTitle, vipProductDescTv, vipProductMulti1, vipProductMulti2, vipProductMulti3);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException itself if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
