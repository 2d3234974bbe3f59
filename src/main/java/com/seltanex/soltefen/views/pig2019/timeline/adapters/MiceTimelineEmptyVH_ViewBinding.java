/*
 * Wires MiceTimelineEmptyVH to its layout. Views are found by id and stored into the holder's
 * fields, and click listeners on the add and link buttons call the holder's handlers. It keeps its
 * own references to both buttons so that unbind can detach their listeners. unbind may run only
 * once; it clears every reference it set.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class MiceTimelineEmptyVH_ViewBinding implements Unbinder {
  private MiceTimelineEmptyVH target;

  /**
   * This is the same view as target.btnAdd. It is kept here so unbind can still remove its
   * listener after the holder's field has been nulled.
   */
  private View viewAddBtn;

  /**
   * The link button is not stored on the holder at all; only its click handler is bound, so this
   * field is its only reference.
   */
  private View viewLinkBtn;

  public MiceTimelineEmptyVH_ViewBinding(final MiceTimelineEmptyVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mice_tag_empty_root, "field 'mRoot'", ViewGroup.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.mice_tag_empty_tv, "field 'tv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.mice_tag_empty_add_btn, "field 'btnAdd' and method 'clickAddBabyBtn'");
    target.btnAdd = view;
    viewAddBtn = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before passing them
    // to doClick. The holder's own AntiShakeUtils check runs on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddBabyBtn(p0);
      }
    });
    target.loRequestSent = Utils.findRequiredView(source, R.id.loRequestSent, "field 'loRequestSent'");
    view = Utils.findRequiredView(source, R.id.mice_tag_empty_link_btn, "method 'clickLineBabyBtn'");
    viewLinkBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLineBabyBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MiceTimelineEmptyVH target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.tv = null;
    target.btnAdd = null;
    target.loRequestSent = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the released holder.
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
    viewLinkBtn.setOnClickListener(null);
    viewLinkBtn = null;
  }
}
