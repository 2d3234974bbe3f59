/*
 * Binds the root layout and the RichEditText of an edit text holder from its item view; a missing
 * id makes the lookup throw. unbind clears both fields and can run only once.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichEditText;

public class RichEditTextHolder_ViewBinding implements Unbinder {
  private RichEditTextHolder target;

  public RichEditTextHolder_ViewBinding(RichEditTextHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.rich_edit_text_root, "field 'root'", LinearLayout.class);
    target.richEditText = Utils.findRequiredViewAsType(source, R.id.richEditText, "field 'richEditText'", RichEditText.class);
  }

  @Override
  public void unbind() {
    RichEditTextHolder target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.richEditText = null;
  }
}
