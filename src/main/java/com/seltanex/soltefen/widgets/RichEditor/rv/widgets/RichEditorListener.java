package com.seltanex.soltefen.widgets.RichEditor.rv.widgets;

/**
 * Told by RichEditorView whenever its content changes.
 */
public interface RichEditorListener {
    void onRichContentChanged();
}
