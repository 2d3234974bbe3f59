/*
 * Draws a thin rounded-rectangle outline. The path is rebuilt on every bounds change, and draw
 * only strokes it with a 1dp line in a fixed color whose alpha setAlpha scales down.
 */
package com.seltanex.soltefen.views.pig2019.timeline.adapters;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

final class TimelineIdentityOutlineDrawable extends Drawable {
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    TimelineIdentityOutlineDrawable(float density) {
        this.density = density;
        paint.setColor(0xCCEEE6D6);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width equals density, which is 1dp in pixels.
        paint.setStrokeWidth(density);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        updatePath();
    }

    private void updatePath() {
        Rect bounds = getBounds();
        path.reset();
        if (bounds.isEmpty()) return;
        // Insetting by half the stroke keeps the whole stroke inside the bounds.
        float inset = paint.getStrokeWidth() / 2F;
        float left = bounds.left + inset;
        float top = bounds.top + inset;
        float right = bounds.right - inset;
        float bottom = bounds.bottom - inset;
        // The radius is 16dp minus the inset, never negative and capped at half the shorter side.
        // At density 2 with 100 x 40 bounds, the inset is 1, the edges are 1..99 and 1..39, and
        // the radius is min(31, 19) = 19.
        float radius = Math.min(Math.max(0F, 16F * density - inset),
                Math.min(right - left, bottom - top) / 2F);
        path.addRoundRect(left, top, right, bottom, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Scales alpha to 80% of the requested value, so 255 gives 204. This replaces the alpha
        // part of the color set in the constructor.
        paint.setAlpha(Math.round(alpha * 0.8F));
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
