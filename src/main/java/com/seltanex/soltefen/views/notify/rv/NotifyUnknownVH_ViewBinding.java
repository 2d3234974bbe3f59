/*
 * Connects the unknown-notification holder's card view to its empty click handler through a
 * debounced listener, after the base binding has run. Unbind detaches that listener and then
 * clears the base bindings.
 */
package com.seltanex.soltefen.views.notify.rv;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class NotifyUnknownVH_ViewBinding extends NotifyBaseVH_ViewBinding {
  private NotifyUnknownVH target;

  private View layoutCardView;

  public NotifyUnknownVH_ViewBinding(final NotifyUnknownVH target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layoutCard, "method 'onClickCard'");
    layoutCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCard(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is removed before the reference is dropped, so the view stops calling back into
    // this holder.
    layoutCardView.setOnClickListener(null);
    layoutCardView = null;

    super.unbind();
  }
}
