package com.seltanex.soltefen.views.pig2019.timeline.magic;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * Draws the unread marker at the end of a tab label.
 */
final class TabUnreadDot {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect glyphBounds = new Rect();

    TabUnreadDot() {
        paint.setColor(0xFFFF5868);
    }

    /**
     * Does nothing until the label is laid out and has text. left and top place the label in the
     * canvas, and width and height bound where the dot may go.
     */
    void draw(Canvas canvas, TextView label, int left, int top, int width, int height) {
        Layout layout = label.getLayout();
        if (layout == null || label.length() == 0) {
            return;
        }

        String text = label.getText().toString();
        label.getPaint().getTextBounds(text, 0, text.length(), glyphBounds);
        DisplayMetrics metrics = label.getResources().getDisplayMetrics();
        float radius = 3f * metrics.density;
        float inset = 2f * metrics.density;
        // Uses the right edge of the drawn glyphs, not of the view, so the dot follows the text.
        float cx = left + label.getCompoundPaddingLeft() + layout.getLineLeft(0) + glyphBounds.right
                - label.getScrollX();
        float cy = top + label.getBaseline() + glyphBounds.top - label.getScrollY();

        // Shifted right by 4dp and up by 2dp, then clamped so the whole 3dp-radius circle stays
        // inside width by height.
        cx = Math.max(radius, Math.min(width - radius, cx + inset * 2));
        cy = Math.max(radius, Math.min(height - radius, cy - inset));
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
