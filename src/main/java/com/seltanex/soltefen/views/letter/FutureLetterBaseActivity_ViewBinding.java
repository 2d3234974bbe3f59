/*
 * Connects the RichEditorView field of FutureLetterBaseActivity after the base activity views are
 * bound, and clears it again on unbind.
 */
package com.seltanex.soltefen.views.letter;

import android.view.View;

import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.widgets.RichEditor.RichEditorView;

public class FutureLetterBaseActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private FutureLetterBaseActivity target;

  public FutureLetterBaseActivity_ViewBinding(FutureLetterBaseActivity target) {
    // With no explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FutureLetterBaseActivity_ViewBinding(FutureLetterBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.richEditorView = Utils.findRequiredViewAsType(source, R.id.richEditorView, "field 'richEditorView'", RichEditorView.class);
  }

  @Override
  public void unbind() {
    FutureLetterBaseActivity target = this.target;
    // A second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richEditorView = null;

    super.unbind();
  }
}
