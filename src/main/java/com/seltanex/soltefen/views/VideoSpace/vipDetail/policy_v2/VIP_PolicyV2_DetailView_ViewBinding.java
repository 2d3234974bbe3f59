/*
 * Wires a VIP_PolicyV2_DetailView to the views of its inflated layout. The constructor looks up
 * each required child by id and stores it in the target's fields. It also attaches debounced click
 * listeners that all forward to the single target.onClick, and unbind reverses that work. The
 * binding keeps its own reference to every clickable view so unbind can still detach their
 * listeners after the target's fields are cleared. Construction needs a source that already
 * contains every listed id, and unbind may run only once per binding.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.VideoSpace.ProductView;

public class VIP_PolicyV2_DetailView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks this binding as already released.
   */
  private VIP_PolicyV2_DetailView target;

  /**
   * Each of these fields holds a view that received a click listener here; in this file they are
   * read only by unbind, to remove that listener.
   */
  private View backBtnView;
  private View singleBtnView;
  private View loManageView;
  private View singleStateBtnView;
  private View reloadView;
  private View multiProduct1View;
  private View multiProduct2View;
  private View multiProduct3View;

  /**
   * source is the root searched by id; each findRequiredView throws if the id is absent, so a
   * layout missing any of these children fails at bind time rather than later with a null field.
   */
  public VIP_PolicyV2_DetailView_ViewBinding(final VIP_PolicyV2_DetailView target, View source) {
    this.target = target;

    target.faceAB = Utils.findRequiredViewAsType(source, R.id.vip_fake_action_bar, "field 'faceAB'", ViewGroup.class);
    View view;
    // The quoted description only feeds the error message when a lookup fails; castView then
    // checks the type, here ImageView, before the view is stored.
    view = Utils.findRequiredView(source, R.id.vip_detail_back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.vip_detail_back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores clicks on debounced views until the main thread re-enables
    // them, so a quick double tap reaches onClick once; because every listener calls the same
    // onClick, it must tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
      target.pigTitle = Utils.findRequiredViewAsType(source, R.id.vip_detail_title_tv, "field 'pigTitle'", TextView.class);
      target.mRV = Utils.findRequiredViewAsType(source, R.id.vipdetail_policyv2_rv, "field 'mRV'", RecyclerView.class);
      view = Utils.findRequiredView(source, R.id.single_one_root, "field 'singleBtn' and method 'onClick'");
      target.singleBtn = Utils.castView(view, R.id.single_one_root, "field 'singleBtn'", ViewGroup.class);
      singleBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.singleBtnTitleTv = Utils.findRequiredViewAsType(source, R.id.single_product_price_tv, "field 'singleBtnTitleTv'", TextView.class);
      target.singleDiscountTv = Utils.findRequiredViewAsType(source, R.id.single_product_discount_tv, "field 'singleDiscountTv'", TextView.class);
      target.singleBtnDescTv = Utils.findRequiredViewAsType(source, R.id.vip_detail_foot_promotionTipsTV, "field 'singleBtnDescTv'", TextView.class);
      view = Utils.findRequiredView(source, R.id.loManage, "field 'loManage' and method 'onClick'");
      // loManage is stored as a plain View, so no cast is needed.
      target.loManage = view;
      loManageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.loSubscriber = Utils.findRequiredView(source, R.id.loSubscriber, "field 'loSubscriber'");
      target.tvSubscriber = Utils.findRequiredViewAsType(source, R.id.tvSubscriber, "field 'tvSubscriber'", TextView.class);
      target.layoutBottomPrice = Utils.findRequiredViewAsType(source, R.id.layoutBottomPrice, "field 'layoutBottomPrice'", ViewGroup.class);
      view = Utils.findRequiredView(source, R.id.single_state_btn, "field 'singleStateBtn' and method 'onClick'");
    target.singleStateBtn = Utils.castView(view, R.id.single_state_btn, "field 'singleStateBtn'", LinearLayout.class);
    singleStateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.singleStateTV = Utils.findRequiredViewAsType(source, R.id.single_state_tv, "field 'singleStateTV'", TextView.class);
    target.productDescTV = Utils.findRequiredViewAsType(source, R.id.vip_product_desc_tv, "field 'productDescTV'", TextView.class);
      target.layoutFooterLoading = Utils.findRequiredViewAsType(source, R.id.layoutFooterLoading, "field 'layoutFooterLoading'", LinearLayout.class);
      target.layoutFooterLoadFailed = Utils.findRequiredViewAsType(source, R.id.layoutFooterLoadFailed, "field 'layoutFooterLoadFailed'", RelativeLayout.class);
      target.layoutFooterRoot = Utils.findRequiredViewAsType(source, R.id.layoutFooter, "field 'layoutFooterRoot'", FrameLayout.class);
      // tvReload gets only a click listener and no target field, so reloadView is its only
      // reference here.
      view = Utils.findRequiredView(source, R.id.tvReload, "method 'onClick'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three product views are bound twice, once here for clicks and once below as a typed
    // array.
    view = Utils.findRequiredView(source, R.id.vip_product_multi1, "method 'onClick'");
    multiProduct1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_product_multi2, "method 'onClick'");
    multiProduct2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_product_multi3, "method 'onClick'");
    multiProduct3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
      // Builds the ProductView array in the order multi1, multi2, multi3, looking each view up
      // again; a child of another type throws in castView.
      target.multiProductViews = Utils.arrayFilteringNull(
            Utils.castView(Utils.findRequiredView(source, R.id.vip_product_multi1, "field 'multiProductViews'"), R.id.vip_product_multi1, "field 'multiProductViews'", ProductView.class), 
            Utils.castView(Utils.findRequiredView(source, R.id.vip_product_multi2, "field 'multiProductViews'"), R.id.vip_product_multi2, "field 'multiProductViews'", ProductView.class), 
            Utils.castView(Utils.findRequiredView(source, R.id.vip_product_multi3, "field 'multiProductViews'"), R.id.vip_product_multi3, "field 'multiProductViews'", ProductView.class));
  }

  @Override
  public void unbind() {
    // The local copy lets the target's fields be cleared after this.target is nulled.
    VIP_PolicyV2_DetailView target = this.target;
    // A second call throws because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faceAB = null;
    target.backBtn = null;
      target.pigTitle = null;
      target.mRV = null;
      target.singleBtn = null;
      target.singleBtnTitleTv = null;
      target.singleDiscountTv = null;
      target.singleBtnDescTv = null;
      target.loManage = null;
      target.loSubscriber = null;
      target.tvSubscriber = null;
      target.layoutBottomPrice = null;
    target.singleStateBtn = null;
    target.singleStateTV = null;
    target.productDescTV = null;
      target.layoutFooterLoading = null;
      target.layoutFooterLoadFailed = null;
      target.layoutFooterRoot = null;
      target.multiProductViews = null;

    // Removing the listeners drops the anonymous classes that hold target, so the detail view is
    // no longer reachable through these views if they outlive it.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
      singleBtnView.setOnClickListener(null);
      singleBtnView = null;
      loManageView.setOnClickListener(null);
      loManageView = null;
    singleStateBtnView.setOnClickListener(null);
    singleStateBtnView = null;
      reloadView.setOnClickListener(null);
      reloadView = null;
      multiProduct1View.setOnClickListener(null);
      multiProduct1View = null;
      multiProduct2View.setOnClickListener(null);
      multiProduct2View = null;
      multiProduct3View.setOnClickListener(null);
      multiProduct3View = null;
  }
}
