/*
 * Binds RichEditorView's recyclerView field to the R.id.rvRichEditor view found under a source
 * view, and clears it again on unbind.
 */
package com.seltanex.soltefen.widgets.RichEditor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class RichEditorView_ViewBinding implements Unbinder {
    private RichEditorView target;

    @UiThread
    public RichEditorView_ViewBinding(RichEditorView target) {
        // Uses the target itself as the view to search.
        this(target, target);
    }

    @UiThread
    public RichEditorView_ViewBinding(RichEditorView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or of another type; the description
        // string names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvRichEditor, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RichEditorView target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
