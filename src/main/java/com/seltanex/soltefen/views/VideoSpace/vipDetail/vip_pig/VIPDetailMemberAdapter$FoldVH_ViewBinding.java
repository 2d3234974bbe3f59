/*
 * Wires the fold cell of VIPDetailMemberAdapter to FoldVH. It stores the more icon and the three
 * avatar slots in the holder and sends debounced taps on the cell root to clickRoot. unbind clears
 * those fields and the root listener, and a second call throws.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.vip_pig;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class VIPDetailMemberAdapter$FoldVH_ViewBinding implements Unbinder {
  private VIPDetailMemberAdapter.FoldVH target;

  private View rootView;

  public VIPDetailMemberAdapter$FoldVH_ViewBinding(final VIPDetailMemberAdapter.FoldVH target,
      View source) {
    this.target = target;

    View view;
    target.moreView = Utils.findRequiredViewAsType(source, R.id.family_header_fold_more, "field 'moreView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vip_detail_member_fold_root, "method 'clickRoot'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot(p0);
      }
    });
    // The three slots are gathered into one array in id order. Each required lookup throws when
    // its view is missing, so no slot is null and the array always holds three entries, which
    // FoldVH uses as its preview limit.
    target.as = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.family_header_fold_iv1, "field 'as'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.family_header_fold_iv2, "field 'as'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.family_header_fold_iv3, "field 'as'", ImageView.class));
  }

  @Override
  public void unbind() {
    VIPDetailMemberAdapter.FoldVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreView = null;
    target.as = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
