/*
 * Binds the upload holder's two event views and its details label from the item layout, sending
 * debounced clicks on both event views to eventClick. Unbind nulls the holder's fields, removes
 * both listeners, then lets the base binding clean up.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.notify.widget.NotifyEventView;

public class NotifyUploadVH_ViewBinding extends NotifyBaseVH_ViewBinding {
  private NotifyUploadVH target;

  private View vEvent1ClickView;

  private View vEvent2ClickView;

  public NotifyUploadVH_ViewBinding(final NotifyUploadVH target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.vEvent1, "field 'vEvent1' and method 'eventClick'");
    target.vEvent1 = Utils.castView(view, R.id.vEvent1, "field 'vEvent1'", NotifyEventView.class);
    // The view is kept so unbind can remove its listener after the holder's field is nulled.
    vEvent1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vEvent2, "field 'vEvent2' and method 'eventClick'");
    target.vEvent2 = Utils.castView(view, R.id.vEvent2, "field 'vEvent2'", NotifyEventView.class);
    vEvent2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    // The details label is only bound as a field and gets no click listener.
    target.tvViewDetails = Utils.findRequiredView(source, R.id.tvViewDetails, "field 'tvViewDetails'");
  }

  @Override
  public void unbind() {
    // A local copy keeps the holder reachable for nulling its fields after this.target is cleared.
    NotifyUploadVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEvent1 = null;
    target.vEvent2 = null;
    target.tvViewDetails = null;

    vEvent1ClickView.setOnClickListener(null);
    vEvent1ClickView = null;
    vEvent2ClickView.setOnClickListener(null);
    vEvent2ClickView = null;

    // The base cleanup runs last, after this subclass has released its own views.
    super.unbind();
  }
}
