/*
 * Binds the three views of a rich-text row holder by id and clears them again on unbind. The
 * constructor looks up each view in the source with ButterKnife's required-view helper, which
 * throws if the id is missing or the view has a different type. The view is then stored straight
 * into the holder's package-visible fields.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichTextView;

public class RichTextViewHolder_ViewBinding implements Unbinder {
    private RichTextViewHolder target;

    public RichTextViewHolder_ViewBinding(RichTextViewHolder target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredViewAsType(source, R.id.rich_text_root, "field 'mRoot'", FrameLayout.class);
        target.mTextLL = Utils.findRequiredViewAsType(source, R.id.rich_text_LL, "field 'mTextLL'", LinearLayout.class);
        target.richTextView = Utils.findRequiredViewAsType(source, R.id.richTextView, "field 'richTextView'", RichTextView.class);
    }

    @Override
    public void unbind() {
        RichTextViewHolder target = this.target;
        // A second unbind finds the target already null and fails here, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mTextLL = null;
        target.richTextView = null;
    }
}
