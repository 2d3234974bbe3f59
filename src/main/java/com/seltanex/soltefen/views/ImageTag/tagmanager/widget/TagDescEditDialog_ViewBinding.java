/*
 * Binds the text field and sends taps on both buttons to onViewClick; unbind clears the field and
 * both listeners.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class TagDescEditDialog_ViewBinding implements Unbinder {
  private TagDescEditDialog target;

  private View memberDeleteCancelView;
  private View memberDeleteOkView;

  public TagDescEditDialog_ViewBinding(final TagDescEditDialog target, View source) {
    this.target = target;

    // Throws if txtCaption is absent from source or is not an EditText.
    target.mET = Utils.findRequiredViewAsType(source, R.id.txtCaption, "field 'mET'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.member_delete_cancel, "method 'onViewClick'");
    memberDeleteCancelView = view;
    // Debounced, so rapid repeated taps on either button are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_delete_ok, "method 'onViewClick'");
    memberDeleteOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TagDescEditDialog target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mET = null;

    memberDeleteCancelView.setOnClickListener(null);
    memberDeleteCancelView = null;
    memberDeleteOkView.setOnClickListener(null);
    memberDeleteOkView = null;
  }
}
