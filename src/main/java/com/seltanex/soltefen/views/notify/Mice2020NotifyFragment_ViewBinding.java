/*
 * Wires Mice2020NotifyFragment's six view fields to views found by id in the given source view,
 * and connects the notification banner and the settings icon to its click handlers through
 * debounced listeners. unbind clears those fields and listeners and may be called only once.
 */
package com.seltanex.soltefen.views.notify;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class Mice2020NotifyFragment_ViewBinding implements Unbinder {
  private Mice2020NotifyFragment target;

  /**
   * Kept so unbind can remove the listener from the banner, which is the same view as the
   * LoTurnOnNotification field.
   */
  private View viewTurnOnNotification;

  private View viewNotificationSetting;

  public Mice2020NotifyFragment_ViewBinding(final Mice2020NotifyFragment target, View source) {
    this.target = target;

    View view;
    target.mSRL = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSRL'", SwipeRefreshLayout.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.action_bar_layout, "field 'viewGroup'", ViewGroup.class);
    target.rvNotify = Utils.findRequiredViewAsType(source, R.id.RVNotify, "field 'rvNotify'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
    target.viewBarShadow = Utils.findRequiredView(source, R.id.view_bar_shadow, "field 'viewBarShadow'");
    // One lookup serves both the field and the onClickTurnOn handler, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.LoTurnOnNotification, "field 'LoTurnOnNotification' and method 'onClickTurnOn'");
    target.LoTurnOnNotification = view;
    viewTurnOnNotification = view;
    // The debouncing listener ignores repeated clicks in quick succession before forwarding to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTurnOn(p0);
      }
    });
    // The settings icon has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.notification_setting_image_view, "method 'onClickSetting'");
    viewNotificationSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Mice2020NotifyFragment target = this.target;
    // A second call fails rather than clearing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSRL = null;
    target.viewGroup = null;
    target.rvNotify = null;
    target.layoutEmpty = null;
    target.viewBarShadow = null;
    target.LoTurnOnNotification = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    viewTurnOnNotification.setOnClickListener(null);
    viewTurnOnNotification = null;
    viewNotificationSetting.setOnClickListener(null);
    viewNotificationSetting = null;
  }
}
