/*
 * Butter Knife binding for the sticker view. It finds the child views by id and routes label taps
 * to click through a debouncing listener. On unbind it clears the fields and the listener.
 */
package com.seltanex.soltefen.views.mice2020.location;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class LocationStickersView_ViewBinding implements Unbinder {
  private LocationStickersView target;

  private View view7f0a0e42;

  @UiThread
  public LocationStickersView_ViewBinding(LocationStickersView target) {
    // The view itself is the lookup root, since its children come from its own inflated layout.
    this(target, target);
  }

  @UiThread
  public LocationStickersView_ViewBinding(final LocationStickersView target, View source) {
    this.target = target;

    View view;
    // The label is both a field and a click target, so it is kept in view7f0a0e42 to detach the
    // listener on unbind.
    view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'click'");
    target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    view7f0a0e42 = view;
    // DebouncingOnClickListener ignores further taps until its re-enable runnable, posted to the
    // main thread, has run, so a rapid double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.loStickers = Utils.findRequiredView(source, R.id.loStickers, "field 'loStickers'");
    target.vLocationSearch = Utils.findRequiredViewAsType(source, R.id.vLocationSearch, "field 'vLocationSearch'", LocationSearchView.class);
    target.RVCity = Utils.findRequiredViewAsType(source, R.id.RVCity, "field 'RVCity'", RecyclerView.class);
    target.RVPosition = Utils.findRequiredViewAsType(source, R.id.RVPosition, "field 'RVPosition'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationStickersView target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.loStickers = null;
    target.vLocationSearch = null;
    target.RVCity = null;
    target.RVPosition = null;

    view7f0a0e42.setOnClickListener(null);
    view7f0a0e42 = null;
  }
}
