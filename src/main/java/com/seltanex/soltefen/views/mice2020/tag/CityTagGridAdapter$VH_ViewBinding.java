/*
 * Connects a CityTagGridAdapter.VH to its layout: ivTagCover is bound and its clicks go to
 * clickCityTag through a debouncing listener, while tvTagName is bound with no listener. unbind
 * clears both fields and the click listener.
 */
package com.seltanex.soltefen.views.mice2020.tag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class CityTagGridAdapter$VH_ViewBinding implements Unbinder {
  private CityTagGridAdapter.VH target;

  private View ivTagCoverView;

  @UiThread
  public CityTagGridAdapter$VH_ViewBinding(final CityTagGridAdapter.VH target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks R.id.ivTagCover; the string names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.ivTagCover, "field 'ivTagCover' and method 'clickCityTag'");
    target.ivTagCover = Utils.castView(view, R.id.ivTagCover, "field 'ivTagCover'", ImageView.class);
    ivTagCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCityTag(p0);
      }
    });
    // Only the cover image is clickable; the name label is just bound.
    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tvTagName, "field 'tvTagName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityTagGridAdapter.VH target = this.target;
    // Calling unbind twice fails here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTagCover = null;
    target.tvTagName = null;

    ivTagCoverView.setOnClickListener(null);
    ivTagCoverView = null;
  }
}
