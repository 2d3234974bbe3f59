/*
 * Connects a media view holder's three view fields to views found by id in the item layout, and
 * clears them again on unbind.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichEditTextBase;

public class RichBaseMediaViewHolder_ViewBinding implements Unbinder {
    private RichBaseMediaViewHolder target;

    public RichBaseMediaViewHolder_ViewBinding(RichBaseMediaViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view with the id is missing or of another type, so
        // the layout must contain all three views.
        target.layoutMediaContainer = Utils.findRequiredViewAsType(source, R.id.layoutMediaContainer, "field 'layoutMediaContainer'", LinearLayout.class);
        target.layoutMediaContent = Utils.findRequiredViewAsType(source, R.id.layoutMediaContent, "field 'layoutMediaContent'", LinearLayout.class);
        target.textCursorRight = Utils.findRequiredViewAsType(source, R.id.textCursorRight, "field 'textCursorRight'", RichEditTextBase.class);
    }

    @Override
    public void unbind() {
        RichBaseMediaViewHolder target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutMediaContainer = null;
        target.layoutMediaContent = null;
        target.textCursorRight = null;
    }
}
