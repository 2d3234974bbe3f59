/*
 * Connects FamilyMemberStatusListActivity to its layout. After the base binding has run, the
 * constructors find the list view by id and store it in the activity's mRV. unbind clears that
 * field before the base binding unbinds, and a second unbind throws.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.vip_pig;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class FamilyMemberStatusListActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private FamilyMemberStatusListActivity target;

  public FamilyMemberStatusListActivity_ViewBinding(FamilyMemberStatusListActivity target) {
    // With no view given, lookups start from the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyMemberStatusListActivity_ViewBinding(FamilyMemberStatusListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRV = Utils.findRequiredViewAsType(source, R.id.family_member_status_rv, "field 'mRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamilyMemberStatusListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRV = null;

    super.unbind();
  }
}
