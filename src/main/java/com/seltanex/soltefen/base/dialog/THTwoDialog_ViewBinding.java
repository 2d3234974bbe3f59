/*
 * Binds a THTwoDialog's view fields and click handlers from an inflated view tree, and undoes that
 * binding later. The constructor looks up each required id under source, stores it on the dialog,
 * and sends clicks on the four buttons (two in the vertical row, two in the horizontal row) to
 * target.onClick. The four button views are also kept here so that unbind can detach their
 * listeners. unbind may be called only once, and after it the dialog's bound fields are null.
 */
package com.seltanex.soltefen.base.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class THTwoDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the binding has already been released.
   */
  private THTwoDialog target;

  /**
   * This field and the next three button fields are kept only so unbind can remove the click
   * listeners set in the constructor.
   */
  private View vBtn1;

  private View vBtn2;

  private View hBtn1;

  private View hBtn2;

  @UiThread
  public THTwoDialog_ViewBinding(final THTwoDialog target, View source) {
    this.target = target;

    View view;
    target.topIV = Utils.findRequiredViewAsType(source, R.id.simple_two_top_iv, "field 'topIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.simple_two_top_title, "field 'titleTV'", TextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.simple_two_top_content, "field 'contentTV'", TextView.class);
    target.btnsTopDivider = Utils.findRequiredView(source, R.id.simple_two_btns_divider, "field 'btnsTopDivider'");
    target.vBtnsRoot = Utils.findRequiredViewAsType(source, R.id.simple_two_dialog_v_btns, "field 'vBtnsRoot'", ViewGroup.class);
    target.vDivider = Utils.findRequiredView(source, R.id.simple_two_dialog_v_divider, "field 'vDivider'");
    target.hBtnsRoot = Utils.findRequiredViewAsType(source, R.id.simple_two_dialog_h_btns, "field 'hBtnsRoot'", ViewGroup.class);
    // Each required lookup throws if the id is missing under source, so the dialog layout must
    // contain every id bound here.
    view = Utils.findRequiredView(source, R.id.simple_two_dialog_v_btn1, "method 'onClick'");
    vBtn1 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession. All four
    // buttons pass the clicked view to the same onClick, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_two_dialog_v_btn2, "method 'onClick'");
    vBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_two_dialog_h_btn1, "method 'onClick'");
    hBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_two_dialog_h_btn2, "method 'onClick'");
    hBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The button views bound above are also collected into arrays in btn1, btn2 order. Both
    // lookups are required, so neither is null and each array holds exactly two elements.
    target.vBtns = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.simple_two_dialog_v_btn1, "field 'vBtns'", TextView.class), Utils.findRequiredViewAsType(source, R.id.simple_two_dialog_v_btn2, "field 'vBtns'", TextView.class));
    target.hBtns = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.simple_two_dialog_h_btn1, "field 'hBtns'", TextView.class), Utils.findRequiredViewAsType(source, R.id.simple_two_dialog_h_btn2, "field 'hBtns'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    THTwoDialog target = this.target;
    // A second unbind call fails here before any field is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topIV = null;
    target.titleTV = null;
    target.contentTV = null;
    target.btnsTopDivider = null;
    target.vBtnsRoot = null;
    target.vDivider = null;
    target.hBtnsRoot = null;
    target.vBtns = null;
    target.hBtns = null;

    // Listeners are removed before the views are dropped, so the buttons no longer hold callbacks
    // into the dialog.
    vBtn1.setOnClickListener(null);
    vBtn1 = null;
    vBtn2.setOnClickListener(null);
    vBtn2 = null;
    hBtn1.setOnClickListener(null);
    hBtn1 = null;
    hBtn2.setOnClickListener(null);
    hBtn2 = null;
  }
}
