// Stand-in for pers.zy.borderlib.drawable.GradientBorderDrawable (BorderLib; not served): a rounded rectangle with a gradient fill and a gradient border.
package pers.zy.borderlib.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class GradientBorderDrawable extends Drawable {
    private final int[] borderColors;
    private final int[] bgColors;
    private final float borderWidth;
    private final float radius;
    /** direction of both gradients in steps of 45 degrees clockwise from left-to-right */
    private final int angle;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public GradientBorderDrawable(int[] borderColors, int[] bgColors, float borderWidth, float radius, int angle) {
        this.borderColors = borderColors;
        this.bgColors = bgColors;
        this.borderWidth = borderWidth;
        this.radius = radius;
        this.angle = angle;
        bgPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        bgPaint.setShader(gradient(bounds, bgColors));
        borderPaint.setShader(gradient(bounds, borderColors));
    }

    private Shader gradient(Rect b, int[] colors) {
        if (colors == null || colors.length == 0) {
            return null;
        }
        if (colors.length == 1) {
            colors = new int[]{colors[0], colors[0]};
        }
        int step = ((angle % 8) + 8) % 8;
        float[] dx = {1, 1, 0, -1, -1, -1, 0, 1};
        float[] dy = {0, 1, 1, 1, 0, -1, -1, -1};
        float cx = b.exactCenterX(), cy = b.exactCenterY();
        float hw = b.width() / 2f, hh = b.height() / 2f;
        return new LinearGradient(cx - dx[step] * hw, cy - dy[step] * hh, cx + dx[step] * hw, cy + dy[step] * hh,
                colors, null, Shader.TileMode.CLAMP);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float half = borderWidth / 2f;
        rect.set(b.left + half, b.top + half, b.right - half, b.bottom - half);
        if (bgPaint.getShader() != null) {
            canvas.drawRoundRect(rect, radius, radius, bgPaint);
        }
        if (borderWidth > 0 && borderPaint.getShader() != null) {
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        bgPaint.setAlpha(alpha);
        borderPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bgPaint.setColorFilter(colorFilter);
        borderPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
