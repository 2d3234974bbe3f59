/*
 * Binds the three footer views by id, either from the layout itself or from a given source view,
 * and nulls them on unbind. Each lookup is required, so a missing id or wrong type fails at bind
 * time.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class RichFooterFillLayout_ViewBinding implements Unbinder {
  private RichFooterFillLayout target;

  public RichFooterFillLayout_ViewBinding(RichFooterFillLayout target) {
    // The layout inflates its content into itself, so it serves as both target and source.
    this(target, target);
  }

  public RichFooterFillLayout_ViewBinding(RichFooterFillLayout target, View source) {
    this.target = target;

    target.layoutFooterContent = Utils.findRequiredViewAsType(source, R.id.layoutFooterContent, "field 'layoutFooterContent'", ConstraintLayout.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    target.tvWriteAt = Utils.findRequiredViewAsType(source, R.id.tv_write_at, "field 'tvWriteAt'", TextView.class);
  }

  @Override
  public void unbind() {
    RichFooterFillLayout target = this.target;
    // Unbinding twice fails here, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFooterContent = null;
    target.tvRelation = null;
    target.tvWriteAt = null;
  }
}
