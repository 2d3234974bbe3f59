/*
 * Holds shared sizes for ruled writing lines and builds the paints and draw calls that use them.
 * init fills the static sizes from DeviceUtils conversions and dimension resources.
 * getDrawStrokeLinePaint turns those sizes into a dashed or solid Paint. The two draw methods then
 * rule horizontal lines across a TextView or across a whole canvas. The other methods read fields
 * that only init assigns, so init has to run before them.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.widgets;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;

public class TextViewDrawLineHelper {
    public static float rich_text_line_space, rich_text_line_stroke_height, rich_text_line_stroke_width, rich_text_line_stroke_gap, rich_text_line_stroke_whole_height,
            rich_text_hint_size, rich_text_size, rich_text_cursor_height, rich_text_line_height, rich_text_line_padding, rich_text_line_stroke_start_offset;
    public static boolean inited;
    public static void init() {
        if (inited)
            return;
        rich_text_line_space = (float) DeviceUtils.spToPx(10);
        rich_text_line_stroke_height = DeviceUtils.isNexus5() ? (float) DeviceUtils.spToPx(1) : (float) DeviceUtils.dpToPx(0.5);
        rich_text_line_stroke_width = (float) DeviceUtils.spToPx(1);
        rich_text_line_stroke_gap = (float) DeviceUtils.spToPx(2);
        rich_text_line_stroke_whole_height = (float) DeviceUtils.spToPx(2);

        rich_text_line_height = ResourceUtils.getDimension(R.dimen.rich_text_line_height);//横线间距
        rich_text_cursor_height = (float) DeviceUtils.spToPx(4);
        rich_text_size = (float) DeviceUtils.spToPx(14);
        rich_text_hint_size = (float) DeviceUtils.spToPx(20);
        rich_text_line_padding = ResourceUtils.getDimension(R.dimen.item_space);
    }

    public static Paint getDrawStrokeLinePaint(){
        return getDrawStrokeLinePaint(null, null, true);
    }
    /**
     * The height argument only takes effect when hasEffect is false and the device check fails.
     * The dashed branch overwrites the width with 1dp, and the solid branch overwrites it with
     * 0.5dp on devices that pass the check.
     */
    public static Paint getDrawStrokeLinePaint(Integer color, Float height, boolean hasEffect) {
        if (color == null)
            color = ResourceUtils.getColorResource(R.color.th_blue);
        if (height == null)
            height = rich_text_line_stroke_height;

        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setColor(color);
        p.setStrokeWidth(height);
        if (hasEffect){
            // Each dash is rich_text_line_stroke_width long, with rich_text_line_stroke_gap
            // between dashes. The phase is rich_text_line_stroke_start_offset, which init does not
            // assign, so it keeps the float default of 0.
            p.setPathEffect(new DashPathEffect(new float[]{rich_text_line_stroke_width, rich_text_line_stroke_gap}, rich_text_line_stroke_start_offset));
            p.setStrokeWidth(DeviceUtils.dpToPx(1));//虚线粗细
        } else {
            if (DeviceUtils.isNexus5())
                p.setStrokeWidth(DeviceUtils.dpToPx(0.5));
        }
        return p;
    }


    public static void drawStrokeLine(TextView textView, Paint p, float strokeStartHeight, float strokeLineHeight, Canvas canvas) {
        int lineHeight = textView.getLineHeight();
        int padding = textView.getPaddingTop();
        int leftPadding = textView.getPaddingLeft();
        float textHeight = textView.getTextSize();
        float totalHeight = textView.getHeight();

        int bottomDiff = (int) (textHeight + padding);

        // Float division lets a partial last line through. A 200px view with 30px lines gives
        // 6.67, so i runs from 0 to 6 and seven lines are drawn. The first line sits at paddingTop
        // + textSize + strokeLineHeight.
        for (int i = 0; i < totalHeight / lineHeight; i++) {
            float startY = bottomDiff + strokeLineHeight;
            float stopY = startY;
            canvas.drawLine(leftPadding, startY, textView.getRight() - leftPadding, stopY, p);
            bottomDiff += lineHeight;
        }
        // The shift is applied after drawing and stays on the canvas, so anything the caller draws
        // next moves down by strokeStartHeight.
        canvas.translate(0, strokeStartHeight);
    }

    public static void drawStrokeLineToRichEditView(Canvas canvas, Paint p, int startHeight, int totalHeight) {
        int step = (int) rich_text_line_height;
        int bottomDiff = startHeight + step;
        // Lines start one step below startHeight and stop before totalHeight. For example, start
        // 0, step 40 and total 130 give lines at 40, 80 and 120. The step is rich_text_line_height
        // truncated to int, so init must have made it at least 1px, or bottomDiff never advances.
        while (bottomDiff < totalHeight){
            canvas.drawLine(rich_text_line_padding, bottomDiff, canvas.getWidth() - rich_text_line_padding, bottomDiff, p);
            bottomDiff += step;
        }
    }
}
