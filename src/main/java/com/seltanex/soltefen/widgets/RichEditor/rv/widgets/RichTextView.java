/*
 * Text view for showing rich text, with web URLs turned into links. allowCopy makes it focusable
 * and enabled so the text can be selected, but only when DeviceUtils.isUpAsN() is false.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.text.util.Linkify;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.seltanex.soltefen.helper.DeviceUtils;

public class RichTextView extends AppCompatTextView {

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only web URLs are linked; e-mail addresses and phone numbers stay plain text.
        setAutoLinkMask(Linkify.WEB_URLS);
    }

    public void allowCopy() {
        // When isUpAsN() returns true, the call leaves the view's state unchanged.
        if(!DeviceUtils.isUpAsN()) {
            setFocusable(true);
            setFocusableInTouchMode(true);
            setEnabled(true);
        }
    }

    /**
     * The body is empty, so the line space passed here has no effect on this view.
     */
    public void init(float rich_text_line_space) {
    }

    public void setPaint(Paint mPaint) {

    }
}
