/*
 * Binds the views of the VIP footer layout by inflating that layout straight into a
 * caller-supplied parent and then searching the parent for eighteen views by id. The class can
 * only be built through bind, either directly or after inflate has attached the views. bind either
 * returns a binding with every field set or throws on the first id it cannot find. The parent
 * passed in becomes the root that getRoot returns, so the binding and the caller share that
 * container.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.VideoSpace.ProductView;
import com.loopeer.shadow.ShadowView;

public final class LayoutSpaceVipFooterBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever parent or view was handed to bind; no cast to a
   * layout class is made for the root here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout layoutBottomPrice;

  @NonNull
  public final FrameLayout layoutFooter;

  @NonNull
  public final RelativeLayout layoutFooterLoadFailed;

  @NonNull
  public final LinearLayout layoutFooterLoading;

  @NonNull
  public final LinearLayout loManage;

  @NonNull
  public final FrameLayout loSubscriber;

  @NonNull
  public final ShadowView singleOneRoot;

  @NonNull
  public final TextView singleProductDiscountTv;

  @NonNull
  public final TextView singleProductPriceTv;

  @NonNull
  public final LinearLayout singleStateBtn;

  @NonNull
  public final TextView singleStateTv;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView tvSubscriber;

  @NonNull
  public final TextView vipDetailFootPromotionTipsTV;

  @NonNull
  public final TextView vipProductDescTv;

  @NonNull
  public final ProductView vipProductMulti1;

  @NonNull
  public final ProductView vipProductMulti2;

  @NonNull
  public final ProductView vipProductMulti3;

  /**
   * Private, so bind is the only caller, and it passes a view for every field only after each
   * lookup has returned non-null.
   */
  private LayoutSpaceVipFooterBinding(@NonNull View rootView,
      @NonNull ConstraintLayout layoutBottomPrice, @NonNull FrameLayout layoutFooter,
      @NonNull RelativeLayout layoutFooterLoadFailed, @NonNull LinearLayout layoutFooterLoading,
      @NonNull LinearLayout loManage, @NonNull FrameLayout loSubscriber,
      @NonNull ShadowView singleOneRoot, @NonNull TextView singleProductDiscountTv,
      @NonNull TextView singleProductPriceTv, @NonNull LinearLayout singleStateBtn,
      @NonNull TextView singleStateTv, @NonNull TextView tvReload, @NonNull TextView tvSubscriber,
      @NonNull TextView vipDetailFootPromotionTipsTV, @NonNull TextView vipProductDescTv,
      @NonNull ProductView vipProductMulti1, @NonNull ProductView vipProductMulti2,
      @NonNull ProductView vipProductMulti3) {
    this.rootView = rootView;
    this.layoutBottomPrice = layoutBottomPrice;
    this.layoutFooter = layoutFooter;
    this.layoutFooterLoadFailed = layoutFooterLoadFailed;
    this.layoutFooterLoading = layoutFooterLoading;
    this.loManage = loManage;
    this.loSubscriber = loSubscriber;
    this.singleOneRoot = singleOneRoot;
    this.singleProductDiscountTv = singleProductDiscountTv;
    this.singleProductPriceTv = singleProductPriceTv;
    this.singleStateBtn = singleStateBtn;
    this.singleStateTv = singleStateTv;
    this.tvReload = tvReload;
    this.tvSubscriber = tvSubscriber;
    this.vipDetailFootPromotionTipsTV = vipDetailFootPromotionTipsTV;
    this.vipProductDescTv = vipProductDescTv;
    this.vipProductMulti1 = vipProductMulti1;
    this.vipProductMulti2 = vipProductMulti2;
    this.vipProductMulti3 = vipProductMulti3;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's own parent, not a view created from the layout, so adding
    // or removing it affects the caller's hierarchy.
    return rootView;
  }

  /**
   * Unlike the other bindings, this one takes no attachToParent flag: the parent is required, and
   * the layout's views always end up inside it.
   */
  @NonNull
  public static LayoutSpaceVipFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to a non-null parent. Its return value is
    // dropped because bind then searches the whole parent, including any children it already had.
    inflater.inflate(R.layout.layout_space_vip_footer, parent);
    return bind(parent);
  }

  /**
   * Looks up each view in a fixed order and stops at the first one that is absent; a view whose id
   * appears more than once binds to whichever match the search reaches first.
   */
  @NonNull
  public static LayoutSpaceVipFooterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code below the block knows
    // which view was missing.
    int id;
    // Labeled block: any break leaves it and skips the return, landing on the throw at the end of
    // the method.
    missingId: {
      id = R.id.layoutBottomPrice;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id, which is what each break tests.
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

      id = R.id.single_one_root;
      ShadowView singleOneRoot = ViewBindings.findChildViewById(rootView, id);
      if (singleOneRoot == null) {
        break missingId;
      }

      id = R.id.single_product_discount_tv;
      TextView singleProductDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (singleProductDiscountTv == null) {
        break missingId;
      }

      id = R.id.single_product_price_tv;
      TextView singleProductPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (singleProductPriceTv == null) {
        break missingId;
      }

      id = R.id.single_state_btn;
      LinearLayout singleStateBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleStateBtn == null) {
        break missingId;
      }

      id = R.id.single_state_tv;
      TextView singleStateTv = ViewBindings.findChildViewById(rootView, id);
      if (singleStateTv == null) {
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

      id = R.id.vip_detail_foot_promotionTipsTV;
      TextView vipDetailFootPromotionTipsTV = ViewBindings.findChildViewById(rootView, id);
      if (vipDetailFootPromotionTipsTV == null) {
        break missingId;
      }

      id = R.id.vip_product_desc_tv;
      TextView vipProductDescTv = ViewBindings.findChildViewById(rootView, id);
      if (vipProductDescTv == null) {
        break missingId;
      }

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

      // Reached only when all eighteen lookups returned a view, so the binding never holds a null
      // field.
      return new LayoutSpaceVipFooterBinding(rootView, layoutBottomPrice, layoutFooter,
          layoutFooterLoadFailed, layoutFooterLoading, loManage, loSubscriber, singleOneRoot,
          singleProductDiscountTv, singleProductPriceTv, singleStateBtn, singleStateTv, tvReload,
          tvSubscriber, vipDetailFootPromotionTipsTV, vipProductDescTv, vipProductMulti1,
          vipProductMulti2, vipProductMulti3);
    }
    // Example: if single_state_btn is absent, id still holds R.id.single_state_btn at the break,
    // and the message names that entry in its package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
