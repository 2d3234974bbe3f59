package com.seltanex.soltefen.widgets.RichEditor.rv.widgets;

import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;

/**
 * Gives the adapter the editor's items by adapter position.
 */
public interface RichEditorDataProvider {
    RichMetaDataModel getDataByPosition(int position);

    int getEditorSize();
}
