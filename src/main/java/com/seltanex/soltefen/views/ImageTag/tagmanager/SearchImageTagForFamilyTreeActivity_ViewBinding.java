/*
 * Looks up the activity's view fields by id, sends create-button clicks to the activity's onClick,
 * and clears all of these on unbind.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class SearchImageTagForFamilyTreeActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private SearchImageTagForFamilyTreeActivity target;

  private View view7f0a0285;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public SearchImageTagForFamilyTreeActivity_ViewBinding(SearchImageTagForFamilyTreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchImageTagForFamilyTreeActivity_ViewBinding(final SearchImageTagForFamilyTreeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.historyTitleTv = Utils.findRequiredViewAsType(source, R.id.history_title_tv, "field 'historyTitleTv'", TextView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'searchET'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onClick'");
    target.btnCreate = view;
    // Kept so unbind can detach the click listener from the same view.
    view7f0a0285 = view;
    // DebouncingOnClickListener ignores a second click in quick succession, so one tap creates at
    // most one tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTagRV = Utils.findRequiredViewAsType(source, R.id.tag_rv, "field 'mTagRV'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'searchLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchImageTagForFamilyTreeActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyTitleTv = null;
    target.searchET = null;
    target.btnCreate = null;
    target.mTagRV = null;
    target.searchLayout = null;

    view7f0a0285.setOnClickListener(null);
    view7f0a0285 = null;

    super.unbind();
  }
}
