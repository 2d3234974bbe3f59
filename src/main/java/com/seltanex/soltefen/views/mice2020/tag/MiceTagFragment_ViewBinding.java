/*
 * Wires a MiceTagFragment to its layout. The constructor looks up each required view by id in the
 * source view, stores it in a fragment field, and attaches debounced click handlers that forward
 * to clickOldVideos and clickAddTagBtn. unbind later clears those fields and detaches the
 * handlers, and it may run only once per binding.
 */
package com.seltanex.soltefen.views.mice2020.tag;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.TimelineMaskView;

public class MiceTagFragment_ViewBinding implements Unbinder {
  private MiceTagFragment target;

  /**
   * These are kept apart from the fragment fields so that unbind can still detach the click
   * listeners after it has nulled those fields.
   */
  private View growthTimeBtnView;
  private View addBtn2View;

  public MiceTagFragment_ViewBinding(final MiceTagFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup raises an error naming the quoted field if the id is absent, so the layout must
    // contain every one of these views.
    target.mAB = Utils.findRequiredViewAsType(source, R.id.mice_tag_actionbar, "field 'mAB'", ViewGroup.class);
    target.ivBabyAvatar = Utils.findRequiredViewAsType(source, R.id.mice_tag_ab_iv, "field 'ivBabyAvatar'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.mice_tag_ab_title, "field 'titleTV'", TextView.class);
    // Bound as a plain View with no type check, unlike the lookups around it.
    target.titleIV = Utils.findRequiredView(source, R.id.mice_tag_ab_title_ic, "field 'titleIV'");
    view = Utils.findRequiredView(source, R.id.mice_tag_ab_old_btn, "field 'growthTimeBtn' and method 'clickOldVideos'");
    target.growthTimeBtn = view;
    growthTimeBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // clickOldVideos once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOldVideos(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mice_tag_ab_add_btn2, "field 'addBtn2' and method 'clickAddTagBtn'");
    target.addBtn2 = view;
    addBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddTagBtn(p0);
      }
    });
    target.emptyVS = Utils.findRequiredViewAsType(source, R.id.tag_member_empty_vs, "field 'emptyVS'", ViewStub.class);
    target.mSRL = Utils.findRequiredViewAsType(source, R.id.mice_tag_srl, "field 'mSRL'", SwipeRefreshLayout.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.mice_tag_rv, "field 'mRV'", RecyclerView.class);
    target.timelineMaskView = Utils.findRequiredViewAsType(source, R.id.timeline_mask_view, "field 'timelineMaskView'", TimelineMaskView.class);
  }

  @Override
  public void unbind() {
    MiceTagFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of failing on the already nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAB = null;
    target.ivBabyAvatar = null;
    target.titleTV = null;
    target.titleIV = null;
    target.growthTimeBtn = null;
    target.addBtn2 = null;
    target.emptyVS = null;
    target.mSRL = null;
    target.mRV = null;
    target.timelineMaskView = null;

    // Listeners are removed through the saved views, so those views stop referencing the fragment
    // through the anonymous handlers.
    growthTimeBtnView.setOnClickListener(null);
    growthTimeBtnView = null;
    addBtn2View.setOnClickListener(null);
    addBtn2View = null;
  }
}
