/*
 * Connects a NotifyBaseVH to its item views: the constructor assigns tvTitle and tvTime and sends
 * clicks on the title and on the card layout to onClickCard, and unbind reverses all of it. A
 * layout may lack the title, time or card view, so listeners are attached only to views that were
 * found, and only those views are kept for unbind.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class NotifyBaseVH_ViewBinding implements Unbinder {
  private NotifyBaseVH target;

  private View viewTvTitle;

  private View viewLayoutCard;

  public NotifyBaseVH_ViewBinding(final NotifyBaseVH target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.tvTitle);
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    if (view != null) {
      viewTvTitle = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCard(p0);
        }
      });
    }
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = source.findViewById(R.id.layoutCard);
    if (view != null) {
      viewLayoutCard = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCard(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    NotifyBaseVH target = this.target;
    // Clearing target first means a second unbind throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;

    // These null checks match the optional lookups in the constructor, since either view may never
    // have been found.
    if (viewTvTitle != null) {
      viewTvTitle.setOnClickListener(null);
      viewTvTitle = null;
    }
    if (viewLayoutCard != null) {
      viewLayoutCard.setOnClickListener(null);
      viewLayoutCard = null;
    }
  }
}
