package com.seltanex.soltefen.helper;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Soft shadows of rounded shapes, drawn once into bitmaps that callers cache and draw behind their
 * views.
 */
public class ButtonShadowHelper {

    /**
     * How far a shadow of this blur and vertical offset reaches past its shape on any side.
     */
    public static float shadowPadding(float blurRadius, float dy) {
        return blurRadius + Math.abs(dy);
    }

    /**
     * The bitmap extends past the shape by shadowPadding(blurRadius, dy) on each side, so it is
     * drawn that far up and left of the view it belongs to.
     */
    public static Bitmap createRoundedRectShadow(int width, int height, float cornerRadius, float blurRadius, float dy, int color) {
        return createRoundedRectShadow(width, height, cornerRadius, blurRadius, dy, shadowPadding(blurRadius, dy), color);
    }

    /**
     * The shape of width x height, moved down by dy and blurred by blurRadius, inside a bitmap
     * that leaves padding around it. With no padding the bitmap is exactly width x height and the
     * blur is cut at its edges.
     */
    public static Bitmap createRoundedRectShadow(int width, int height, float cornerRadius, float blurRadius, float dy, float padding, int color) {
        int pad = (int) Math.ceil(Math.max(0f, padding));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width + pad * 2), Math.max(1, height + pad * 2), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        if (blurRadius > 0f) {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        }
        RectF shape = new RectF(pad, pad + dy, pad + width, pad + dy + height);
        canvas.drawRoundRect(shape, cornerRadius, cornerRadius, paint);
        return bitmap;
    }
}
