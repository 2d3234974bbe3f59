package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.view.View;

import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;

/**
 * Focus handling shared by every rich editor item holder.
 */
public interface RichEditImpl<T extends RichMetaDataModel> extends View.OnFocusChangeListener {
    void clearFocus();

    void requestFocus();

    /**
     * Told when an item of the editor gains or loses focus.
     */
    interface OnRichFocusChangeListener<T extends RichMetaDataModel> {
        void onFocusChange(T model, boolean hasFocus);
    }
}
