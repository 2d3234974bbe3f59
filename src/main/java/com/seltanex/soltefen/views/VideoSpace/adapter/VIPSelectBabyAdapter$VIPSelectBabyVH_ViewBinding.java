/*
 * Wires VIPSelectBabyVH to its item layout. The constructor looks up the avatar, name, crown, time
 * and mCB views by id, stores them on the holder, and attaches a debounced click listener to the
 * item root that calls itemClick. unbind reverses all of this and may run only once per binding.
 */
package com.seltanex.soltefen.views.VideoSpace.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class VIPSelectBabyAdapter$VIPSelectBabyVH_ViewBinding implements Unbinder {
  private VIPSelectBabyAdapter.VIPSelectBabyVH target;

  /**
   * Root view that carries the click listener, kept so unbind can detach it.
   */
  private View view7f0a0fc6;

  @UiThread
  public VIPSelectBabyAdapter$VIPSelectBabyVH_ViewBinding(final VIPSelectBabyAdapter.VIPSelectBabyVH target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent from the layout; the
    // typed lookups also throw if the view has a different class.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.vip_select_baby_item_avatar, "field 'mAvatar'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.item_vip_select_baby_name_tv, "field 'mNameTv'", TextView.class);
    target.mCrown = Utils.findRequiredView(source, R.id.item_vip_select_baby_crown, "field 'mCrown'");
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.item_vip_select_baby_time_tv, "field 'mTimeTv'", TextView.class);
    target.mCB = Utils.findRequiredViewAsType(source, R.id.item_vip_select_baby_cb, "field 'mCB'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vip_select_baby_item_root, "method 'itemClick'");
    view7f0a0fc6 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a rapid
    // double tap toggles the selection once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPSelectBabyAdapter.VIPSelectBabyVH target = this.target;
    // Clearing target first makes any second unbind throw rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mNameTv = null;
    target.mCrown = null;
    target.mTimeTv = null;
    target.mCB = null;

    view7f0a0fc6.setOnClickListener(null);
    view7f0a0fc6 = null;
  }
}
