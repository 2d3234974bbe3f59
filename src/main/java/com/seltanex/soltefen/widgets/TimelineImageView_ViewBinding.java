package com.seltanex.soltefen.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

/**
 * Fills TimelineImageView's view fields from its layout, and clears them again in unbind.
 */
public class TimelineImageView_ViewBinding implements Unbinder {
  private TimelineImageView target;

  @UiThread
  public TimelineImageView_ViewBinding(TimelineImageView target) {
    // The view is its own lookup source, matching ButterKnife.bind(this) in the constructor.
    this(target, target);
  }

  @UiThread
  public TimelineImageView_ViewBinding(TimelineImageView target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.moreTV = Utils.findRequiredViewAsType(source, R.id.album_layout_more_tv, "field 'moreTV'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.album_layout_click, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.moreTV = null;
    target.tvDuration = null;
    target.view = null;
  }
}
