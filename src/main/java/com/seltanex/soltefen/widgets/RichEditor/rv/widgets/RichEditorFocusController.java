package com.seltanex.soltefen.widgets.RichEditor.rv.widgets;

/**
 * Tells the adapter which position should take focus and where its cursor goes.
 */
public interface RichEditorFocusController {
    int getFocusOnPosition();

    int getCursorOnFocus();

    void setCursorOnFocus(int cursorOnFocus);
}
