/*
 * Connects ImageTagDialog to its inflated layout. The constructor looks up six views by id, stores
 * them in the dialog's fields and routes taps on tv_cancel and tv_ok to the dialog's onClick;
 * unbind reverses all of it.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class ImageTagDialog_ViewBinding implements Unbinder {
  private ImageTagDialog target;

  private View cancelClickView;
  private View okClickView;

  /**
   * Each lookup throws if the id is missing from source or has the wrong type, and the quoted text
   * names the field or method in that error. Both buttons use ButterKnife's
   * DebouncingOnClickListener, which drops rapid repeated taps.
   */
  public ImageTagDialog_ViewBinding(final ImageTagDialog target, View source) {
    this.target = target;

    target.mTagIconIv = Utils.findRequiredViewAsType(source, R.id.iv_tag_icon, "field 'mTagIconIv'", ImageView.class);
    target.mTagNameTv = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'mTagNameTv'", TextView.class);
    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mMsgTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancelTv' and method 'onClick'");
    target.mCancelTv = Utils.castView(view, R.id.tv_cancel, "field 'mCancelTv'", TextView.class);
    // The view is kept so unbind can detach its listener.
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mOkTv' and method 'onClick'");
    target.mOkTv = Utils.castView(view, R.id.tv_ok, "field 'mOkTv'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImageTagDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagIconIv = null;
    target.mTagNameTv = null;
    target.mMsgTv = null;
    target.mCancelTv = null;
    target.mOkTv = null;
    target.mContainer = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
