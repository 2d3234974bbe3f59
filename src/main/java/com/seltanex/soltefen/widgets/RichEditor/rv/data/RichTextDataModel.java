/*
 * Text row data whose content can be set at creation and extended in place.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.data;

public class RichTextDataModel extends RichMetaDataModel{
    public RichTextDataModel()
    {
        super();
        type = "text";
    }

    public RichTextDataModel(String text) {
        this();
        content = text;
    }

    public RichTextDataModel(CharSequence text) {
        this(text != null ? text.toString() : null);
    }

    /**
     * When content is null, s becomes the content and position is ignored; otherwise position must
     * lie in 0..length, so "abc" with "X" inserted at 1 gives "aXbc".
     */
    public void insertText(String s, int position) {
        if(this.content == null) {
            this.content = s;
        } else {
            StringBuilder text = new StringBuilder(this.content);
            text.insert(position, s);
            this.content = text.toString();
        }
    }
}
