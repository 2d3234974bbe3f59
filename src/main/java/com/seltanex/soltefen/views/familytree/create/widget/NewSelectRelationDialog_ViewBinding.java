/*
 * Connects a NewSelectRelationDialog to its inflated layout. The constructor finds each required
 * view by id, stores it in the dialog's fields and routes close-button clicks to closeClick.
 * unbind reverses this, and a second call fails.
 */
package com.seltanex.soltefen.views.familytree.create.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class NewSelectRelationDialog_ViewBinding implements Unbinder {
  private NewSelectRelationDialog target;

  private View closeBtn;

  public NewSelectRelationDialog_ViewBinding(final NewSelectRelationDialog target, View source) {
    this.target = target;

    // A required view that is missing from the layout makes these lookups throw instead of leaving
    // the field null.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subTitleTv'", TextView.class);
    target.relationRv = Utils.findRequiredViewAsType(source, R.id.relation_rv, "field 'relationRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'closeClick'");
    closeBtn = view;
    // The debouncing listener drops taps that come too close together, so a double tap calls
    // closeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewSelectRelationDialog target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.subTitleTv = null;
    target.relationRv = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    closeBtn.setOnClickListener(null);
    closeBtn = null;
  }
}
