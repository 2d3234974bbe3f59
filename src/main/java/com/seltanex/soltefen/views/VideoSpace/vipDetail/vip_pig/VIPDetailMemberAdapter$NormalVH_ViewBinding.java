/*
 * Wires the regular member cell of VIPDetailMemberAdapter to NormalVH. It finds the ring progress
 * bar, avatar, VIP badge, name and description views by id, stores them in the holder, and sends
 * debounced taps on the cell root to clickRoot. unbind nulls the five fields and removes the root
 * listener, and calling it twice throws.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.vip_pig;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class VIPDetailMemberAdapter$NormalVH_ViewBinding implements Unbinder {
  private VIPDetailMemberAdapter.NormalVH target;

  private View rootView;

  public VIPDetailMemberAdapter$NormalVH_ViewBinding(final VIPDetailMemberAdapter.NormalVH target,
      View source) {
    this.target = target;

    View view;
    // Any id missing from the cell layout, or a view of the wrong type, makes construction throw,
    // so the layout and the field types must stay in step.
    target.pb = Utils.findRequiredViewAsType(source, R.id.vip_detail_member_normal_pb, "field 'pb'", RingProgressBar.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.vip_detail_member_normal_avatar_iv, "field 'avatar'", ImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip_detail_member_normal_vip_iv, "field 'vip'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.vip_detail_member_normal_name_tv, "field 'name'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.vip_detail_member_normal_desc_tv, "field 'desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_detail_member_normal_root, "method 'clickRoot'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VIPDetailMemberAdapter.NormalVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb = null;
    target.avatar = null;
    target.vip = null;
    target.name = null;
    target.desc = null;

    // Removing the listener drops its reference to the holder, so the view no longer calls into
    // it.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
