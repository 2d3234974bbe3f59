package com.seltanex.soltefen.widgets.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dots around a like icon: DOTS_COUNT small dots evenly spaced on a ring near the edge of
 * the view.
 */
public class DotsView extends View {

    private static final int DOTS_COUNT = 7;
    private static final int[] COLORS = {0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFFF44336};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotsView(Context context) {
        this(context, null);
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float dotRadius = Math.min(getWidth(), getHeight()) / 40f + 1f;
        float ringRadius = Math.min(cx, cy) - dotRadius;
        for (int i = 0; i < DOTS_COUNT; i++) {
            double angle = 2 * Math.PI * i / DOTS_COUNT;
            mPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawCircle((float) (cx + ringRadius * Math.cos(angle)),
                    (float) (cy + ringRadius * Math.sin(angle)), dotRadius, mPaint);
        }
    }
}
