/*
 * Wires the switch-baby drawer's views and clicks with ButterKnife. The constructor fills the
 * fragment's title, list, empty view, manager button and add-baby button from the source view. It
 * also attaches debounced listeners that call switchView and addBaby. Those two views are kept
 * here so that unbind can null the fragment fields and remove their listeners. unbind clears
 * target first, so calling it twice throws.
 */
package com.seltanex.soltefen.views.pig2019.timeline.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class PigTimelineSwitchBabyFragment_ViewBinding implements Unbinder {
  private PigTimelineSwitchBabyFragment target;

  private View viewBtnManager;

  private View viewBtnAddBaby;

  public PigTimelineSwitchBabyFragment_ViewBinding(final PigTimelineSwitchBabyFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvDrawerTitle = Utils.findRequiredViewAsType(source, R.id.tv_drawer_title, "field 'tvDrawerTitle'", TextView.class);
    target.mRV = Utils.findRequiredViewAsType(source, R.id.pig_timeline_member_sort_rv, "field 'mRV'", RecyclerView.class);
    // The emptyView field is a plain View, so no castView step is needed.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    // One lookup serves both the btnManager field and its click binding, so the same view is cast,
    // stored and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_manager, "field 'btnManager' and method 'switchView'");
    target.btnManager = Utils.castView(view, R.id.btn_manager, "field 'btnManager'", ImageView.class);
    viewBtnManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddBaby, "field 'btnAddBaby' and method 'addBaby'");
    // btnAddBaby is also declared as a plain View, so the looked-up view is assigned without a
    // cast.
    target.btnAddBaby = view;
    viewBtnAddBaby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addBaby(v);
      }
    });
  }

  @Override
  public void unbind() {
    PigTimelineSwitchBabyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDrawerTitle = null;
    target.mRV = null;
    target.emptyView = null;
    target.btnManager = null;
    target.btnAddBaby = null;

    viewBtnManager.setOnClickListener(null);
    viewBtnManager = null;
    viewBtnAddBaby.setOnClickListener(null);
    viewBtnAddBaby = null;
  }
}
