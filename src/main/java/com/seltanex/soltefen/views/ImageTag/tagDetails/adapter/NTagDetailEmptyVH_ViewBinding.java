/*
 * Binds the empty-state holder's views by id and routes taps on the add-photo button to
 * clickAddTagsBtn through a debouncing listener. unbind nulls every field, removes that listener
 * and may run only once.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class NTagDetailEmptyVH_ViewBinding implements Unbinder {
  private NTagDetailEmptyVH target;

  /**
   * Kept separately from target.uploadBtn so unbind can still detach the listener after the target
   * field is nulled.
   */
  private View uploadBtnView;

  public NTagDetailEmptyVH_ViewBinding(final NTagDetailEmptyVH target, View source) {
    this.target = target;

    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.tag_detail_empty_sub_title_tv, "field 'mSubTitle'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.n_tag_detail_empty_iv, "field 'iv'", ImageView.class);
    target.toView = Utils.findRequiredViewAsType(source, R.id.tag_detail_empty_to, "field 'toView'", ViewGroup.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.n_tag_detail_empty_tv, "field 'tipsTv'", TextView.class);
    View view;
    // The button is both a field and a click target, so one lookup serves both and the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_add_photo, "field 'uploadBtn' and method 'clickAddTagsBtn'");
    target.uploadBtn = view;
    uploadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Goes to the package-private clickAddTagsBtn, which this class can call because it shares
        // the holder's package.
        target.clickAddTagsBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NTagDetailEmptyVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubTitle = null;
    target.iv = null;
    target.toView = null;
    target.tipsTv = null;
    target.uploadBtn = null;

    // The listener is cleared after the fields, using the saved reference rather than
    // target.uploadBtn.
    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
  }
}
