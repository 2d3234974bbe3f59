/*
 * Connects a NEditCaptionDialog to its inflated layout. The constructor looks up the caption
 * EditText and both dialog buttons, failing if any of them is absent. It routes both buttons to
 * onViewClick through ButterKnife's debouncing listeners, which ignore rapid repeat clicks. unbind
 * reverses this and may run only once.
 */
package com.seltanex.soltefen.widgets;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class NEditCaptionDialog_ViewBinding implements Unbinder {
  private NEditCaptionDialog target;

  private View memberDeleteCancelView;
  private View memberDeleteOkView;

  public NEditCaptionDialog_ViewBinding(final NEditCaptionDialog target, View source) {
    this.target = target;

    target.mET = Utils.findRequiredViewAsType(source, R.id.txtCaption, "field 'mET'", EditText.class);

    memberDeleteCancelView = Utils.findRequiredView(source, R.id.member_delete_cancel, "method 'onViewClick'");
    memberDeleteCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    memberDeleteOkView = Utils.findRequiredView(source, R.id.member_delete_ok, "method 'onViewClick'");
    memberDeleteOkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

  }

  @Override
  public void unbind() {
    NEditCaptionDialog target = this.target;
    // A second unbind throws, because the first call clears target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mET = null;

    // Detaching the listeners stops clicks from reaching the dialog after unbinding.
    memberDeleteCancelView.setOnClickListener(null);
    memberDeleteCancelView = null;
    memberDeleteOkView.setOnClickListener(null);
    memberDeleteOkView = null;
  }
}
