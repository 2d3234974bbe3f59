/*
 * Wires the sort fragment's views and clicks with ButterKnife. The constructor looks up the list,
 * the empty-state container and the done label in the source view, then attaches debounced click
 * listeners that call sortDone and cancelSort on the fragment. The two clicked views are kept so
 * that unbind can detach their listeners. unbind may run only once after construction: it clears
 * target first, so a second call throws.
 */
package com.seltanex.soltefen.views.pig2019.timeline.drawer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class PigTimelineMemberSortFragment_ViewBinding implements Unbinder {
  private PigTimelineMemberSortFragment target;

  private View viewTvCancel;

  private View viewTvDone;

  public PigTimelineMemberSortFragment_ViewBinding(final PigTimelineMemberSortFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRV = Utils.findRequiredViewAsType(source, R.id.pig_timeline_member_sort_rv, "field 'mRV'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'mDone' and method 'sortDone'");
    target.mDone = Utils.castView(view, R.id.tv_done, "field 'mDone'", TextView.class);
    viewTvDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sortDone(v);
      }
    });
    // The cancel view has no field on the fragment. Only its click is bound, so it is stored here
    // just to remove the listener later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelSort'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelSort(v);
      }
    });
  }

  @Override
  public void unbind() {
    PigTimelineMemberSortFragment target = this.target;
    // Reading and then nulling target before the other work makes a repeated unbind fail fast
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRV = null;
    target.emptyView = null;
    target.mDone = null;

    viewTvDone.setOnClickListener(null);
    viewTvDone = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
