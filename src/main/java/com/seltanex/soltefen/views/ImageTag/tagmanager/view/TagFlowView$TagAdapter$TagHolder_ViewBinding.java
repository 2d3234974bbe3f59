/*
 * Binds a TagHolder's mTextView to the tvLabel view inside the holder's item view, and drops that
 * reference again on unbind.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class TagFlowView$TagAdapter$TagHolder_ViewBinding implements Unbinder {
  private TagFlowView.TagAdapter.TagHolder target;

  public TagFlowView$TagAdapter$TagHolder_ViewBinding(TagFlowView.TagAdapter.TagHolder target,
      View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TagFlowView.TagAdapter.TagHolder target = this.target;
    // Unbinding works only once: target is nulled below, so a second call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
