/*
 * Binds the RecentVisitActivity's empty-state layout, swipe-refresh layout and list into its
 * fields, on top of whatever the base activity binding binds, and clears them again on unbind.
 */
package com.seltanex.soltefen.views.notification.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class RecentVisitActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private RecentVisitActivity target;

  public RecentVisitActivity_ViewBinding(RecentVisitActivity target) {
    // With no source view given, the views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RecentVisitActivity_ViewBinding(RecentVisitActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'mEmptyView'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.recent_visit_rv, "field 'mRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecentVisitActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mRefreshLayout = null;
    target.mRV = null;

    // The base binding is cleared only after this class's own fields.
    super.unbind();
  }
}
