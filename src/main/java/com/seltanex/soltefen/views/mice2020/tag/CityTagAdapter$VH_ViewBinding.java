/*
 * Connects a CityTagAdapter.VH to its layout: it fills the tvCityTag field and sends clicks on
 * that view to clickCityTag through a debouncing listener, and unbind undoes both.
 */
package com.seltanex.soltefen.views.mice2020.tag;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class CityTagAdapter$VH_ViewBinding implements Unbinder {
  private CityTagAdapter.VH target;

  private View tvCityTagView;

  @UiThread
  public CityTagAdapter$VH_ViewBinding(final CityTagAdapter.VH target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks R.id.tvCityTag; the description string names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.tvCityTag, "field 'tvCityTag' and method 'clickCityTag'");
    target.tvCityTag = Utils.castView(view, R.id.tvCityTag, "field 'tvCityTag'", TextView.class);
    tvCityTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCityTag(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityTagAdapter.VH target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityTag = null;

    // Dropping the listener means the view no longer refers to the holder once unbound.
    tvCityTagView.setOnClickListener(null);
    tvCityTagView = null;
  }
}
