/*
 * Connects VIPSelectBabyActivity's bound fields and click methods to views in a layout. The
 * constructor finds each view by id through Butterknife's required-view helpers. It attaches
 * debouncing click listeners for the confirm, quarter-to-annual and back buttons, and keeps each
 * of those views so unbind can detach its listener. unbind nulls the fields and listeners, then
 * calls the parent binding; a null target marks the binding as already cleared.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.ExtraToolbarBoundActivity_ViewBinding;

public class VIPSelectBabyActivity_ViewBinding extends ExtraToolbarBoundActivity_ViewBinding {
  private VIPSelectBabyActivity target;

  private View view7f0a0fbb;

  private View view7f0a0263;

  private View view7f0a0715;

  /**
   * Binds against the activity's window decor view when no source view is given.
   */
  public VIPSelectBabyActivity_ViewBinding(VIPSelectBabyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIPSelectBabyActivity_ViewBinding(final VIPSelectBabyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
    target.mUserTime = Utils.findRequiredViewAsType(source, R.id.vip_select_baby_time_tv, "field 'mUserTime'", TextView.class);
    target.mUserDesc = Utils.findRequiredViewAsType(source, R.id.vip_select_baby_desc_tv, "field 'mUserDesc'", TextView.class);
    target.mVIPRV = Utils.findRequiredViewAsType(source, R.id.vip_select_baby_vip_rv, "field 'mVIPRV'", RecyclerView.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.vip_select_baby_rv, "field 'mRV'", RecyclerView.class);
    target.loQ2A = Utils.findRequiredView(source, R.id.loQ2A, "field 'loQ2A'");
    view = Utils.findRequiredView(source, R.id.vip_select_baby_confirm_btn, "method 'confirmClick'");
    view7f0a0fbb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQ2A, "method 'clickQ2A'");
    view7f0a0263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQ2A();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBaseBack, "method 'clickBack'");
    view7f0a0715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  /**
   * A second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    VIPSelectBabyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitle = null;
    target.mUserTime = null;
    target.mUserDesc = null;
    target.mVIPRV = null;
    target.mRV = null;
    target.loQ2A = null;

    view7f0a0fbb.setOnClickListener(null);
    view7f0a0fbb = null;
    view7f0a0263.setOnClickListener(null);
    view7f0a0263 = null;
    view7f0a0715.setOnClickListener(null);
    view7f0a0715 = null;

    super.unbind();
  }
}
