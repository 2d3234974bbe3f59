package com.seltanex.soltefen.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * A round progress mark: a circle outline with a pie filled to the level (0 to 100, set with
 * setLevel).
 */
public class PieProgressDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private float mBorderWidth = 2f;

    /** The outline's width in dp, converted with the display metrics. */
    public void setBorderWidth(float widthDp, DisplayMetrics metrics) {
        mBorderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, metrics);
        invalidateSelf();
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height());
        float half = mBorderWidth / 2f;
        float left = b.left + (b.width() - size) / 2f;
        float top = b.top + (b.height() - size) / 2f;
        mBounds.set(left + half, top + half, left + size - half, top + size - half);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderWidth);
        canvas.drawOval(mBounds, mPaint);

        float inset = mBorderWidth * 1.5f;
        mBounds.inset(inset, inset);
        mPaint.setStyle(Paint.Style.FILL);
        float sweep = Math.max(0, Math.min(100, getLevel())) * 360f / 100f;
        canvas.drawArc(mBounds, -90f, sweep, true, mPaint);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
