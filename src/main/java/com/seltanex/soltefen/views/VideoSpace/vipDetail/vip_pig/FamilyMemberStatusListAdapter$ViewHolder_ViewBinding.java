/*
 * Wires one row of FamilyMemberStatusListAdapter to its ViewHolder. The constructor finds five
 * child views by id and stores them in the holder's fields. It also hooks the more icon and the
 * row root to clickMoreBtn and clickBtn through debouncing click listeners. The two clicked views
 * are kept so unbind can detach their listeners. After unbind the holder's fields are null, and a
 * second unbind throws.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.vip_pig;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class FamilyMemberStatusListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamilyMemberStatusListAdapter.ViewHolder target;

  private View btnVipBabyMoreView;

  private View rootView;

  public FamilyMemberStatusListAdapter$ViewHolder_ViewBinding(
      final FamilyMemberStatusListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the row has no view with that id or the view has another
    // type, so the layout and the field types must agree.
    target.avatarIV = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_item_avatar_iv, "field 'avatarIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_item_name_tv, "field 'nameTV'", TextView.class);
    target.descTV = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_item_desc_tv, "field 'descTV'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.vip_member_detail_item_btn, "field 'btn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_vip_baby_more, "field 'btnVipBabyMore' and method 'clickMoreBtn'");
    target.btnVipBabyMore = Utils.castView(view, R.id.btn_vip_baby_more, "field 'btnVipBabyMore'", ImageView.class);
    btnVipBabyMoreView = view;
    // The debouncing listener lets one click through and ignores further clicks until it resets on
    // a later main-thread pass, so a double tap calls the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoreBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_member_detail_item_root, "method 'clickBtn'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyMemberStatusListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIV = null;
    target.nameTV = null;
    target.descTV = null;
    target.btn = null;
    target.btnVipBabyMore = null;

    btnVipBabyMoreView.setOnClickListener(null);
    btnVipBabyMoreView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
