/*
 * Draws a rounded card with a soft drop shadow and a thin border. The shape is rendered into an
 * offscreen bitmap each time the bounds change, and draw only copies that bitmap. The bitmap is
 * larger than the bounds by inset on every side so the shadow, which spreads past the card, is not
 * clipped. draw shifts the bitmap back by inset so the card lines up with the bounds. Alpha and
 * color filter apply only to the paint used for that copy.
 */
package com.seltanex.soltefen.views.notification.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class TimelineHintBackground extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final float density;
    final int fillColor;
    final int borderColor;
    private Bitmap bitmap;
    private int inset;

    TimelineHintBackground(float density, int fillColor, int borderColor) {
        this.density = density;
        this.fillColor = fillColor;
        this.borderColor = borderColor;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // On empty bounds the previous bitmap, or null, is kept. When it is null, draw paints
        // nothing.
        if (bounds.isEmpty()) {
            return;
        }

        // The margin is 20dp rounded up to whole pixels, e.g. density 2.75 gives ceil(55.0) = 55
        // px. This leaves room for the 5dp shadow blur plus its 5dp downward offset.
        inset = (int) Math.ceil(density * 20f);
        // For example, 300x100 bounds at density 2 give inset 40 and a 380x180 bitmap.
        bitmap = Bitmap.createBitmap(bounds.width() + 2 * inset, bounds.height() + 2 * inset, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        float cornerRadius = 16 * this.density;
        paint.setColor(fillColor);
        paint.setShadowLayer(density * 5,0,density*5,0x1AB5B5B5);
        canvas.drawRoundRect(inset,
                inset,
                bounds.width() + inset,
                bounds.height() + inset,
                cornerRadius,
                cornerRadius,
                paint);
        // The shadow is cleared so the border stroke drawn next does not cast its own shadow.
        paint.clearShadowLayer();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.7F * density);
        paint.setColor(borderColor);

        // A stroke is centred on its path, so each edge and radius is pulled in by half the stroke
        // width to keep the border inside the card. At density 2 the stroke is 1.4 px, so
        // everything moves in by 0.7 px.
        canvas.drawRoundRect(inset + paint.getStrokeWidth() / 2,
                inset + paint.getStrokeWidth() / 2,
                bounds.width() + inset - paint.getStrokeWidth() / 2,
                bounds.height() + inset - paint.getStrokeWidth() / 2,
                cornerRadius - paint.getStrokeWidth() / 2,
                cornerRadius - paint.getStrokeWidth() / 2,
                paint);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, getBounds().left - inset, getBounds().top - inset, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The result is translucent because the corners and the shadow margin are transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
