/*
 * Butter Knife binding for UploadHeaderVH: the constructor finds each view id annotated in the
 * holder under the source view and assigns it to the matching field, and unbind drops those
 * references again.
 */
package com.seltanex.soltefen.views.ImageTag.upload.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class UploadHeaderVH_ViewBinding implements Unbinder {
  private UploadHeaderVH target;

  public UploadHeaderVH_ViewBinding(UploadHeaderVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.tv_date_age, "field 'mAgeTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateTv'", TextView.class);
    target.mExpandTv = Utils.findRequiredViewAsType(source, R.id.tv_upload_expand, "field 'mExpandTv'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.iv_arrow_expand, "field 'arrowIv'", ImageView.class);
    target.expandLayout = Utils.findRequiredViewAsType(source, R.id.expand_layout, "field 'expandLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UploadHeaderVH target = this.target;
    // Because target was set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAgeTv = null;
    target.mDateTv = null;
    target.mExpandTv = null;
    target.arrowIv = null;
    target.expandLayout = null;
  }
}
