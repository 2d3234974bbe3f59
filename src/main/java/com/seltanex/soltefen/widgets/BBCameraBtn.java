/*
 * Draws a round camera shutter button whose look follows a float type: -1 unselected, 0 selected
 * and 1 recording, with values in between blending the states. Each onDraw sizes an outer ring and
 * an inner circle from type, adds a foreground bitmap below 0, and runs a diagonal flash sweep
 * when enabled and type is exactly -1. Colors, the inner alpha and the bitmap depend on
 * LocalizationUtils.isChineseUI. setType and setProgress redraw the button; the flash sweep keeps
 * itself going by invalidating from inside onDraw.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.ResourceUtils;

public class BBCameraBtn extends View {

    public static final int TYPE_SELECTED = 0;
    public static final int TYPE_UNSELECTED = -1;
    public static final int TYPE_RECORDING = 1;

    public static final int WHITE_BORDER_WIDTH_UNSELECTED = DeviceUtils.dpToPx(4);
    public static final int WHITE_BORDER_WIDTH_RECORDING = DeviceUtils.dpToPx(6);
    /**
     * Sizes are pixel values converted from dp once, when the object is built. The non-static ones
     * are per instance, and setRecordingSize replaces the two recording ones.
     */
    public int WHITE_BORDER_WIDTH_SELECTED = DeviceUtils.dpToPx(5);
    public static final int UNSELECTED_WIDTH = DeviceUtils.dpToPx(48);
    public int SELECTED_WIDTH = DeviceUtils.dpToPx(64);
    public int RECORDING_WIDTH = DeviceUtils.dpToPx(100);
    public int RECORDING_CORE_WIDTH = DeviceUtils.dpToPx(36);

    /**
     * Ranges over -1 to 1 and is used as an interpolation factor, not only as one of the TYPE_
     * constants.
     */
    private float type = 0;
    /**
     * Multiplies the inner circle's shadow radius and offset; at 0 the shadow has no radius or
     * offset.
     */
    private float progress = 0;
    private final Paint outsideBounderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint insideCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint flashAnimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int flashAnimAlphaDefaultValue = 170;
    private Bitmap fgbmp;

    private boolean showFlashAnim = false;
    /**
     * Frame counter for the flash sweep, advanced once per drawn frame.
     */
    private int flash_anim_index = 0;

    public BBCameraBtn(Context context) {
        super(context);
        init();
    }

    public BBCameraBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BBCameraBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private int getCircleColor() {
        return ResourceUtils.getColorResource(R.color.th_yellow);
    }

    private int getBorderColor()
    {
        return LocalizationUtils.isChineseUI()?Color.BLACK:Color.WHITE;
    }

    private void init() {

        outsideBounderPaint.setStyle(Paint.Style.FILL);
        outsideBounderPaint.setDither(true);
        outsideBounderPaint.setColor(getBorderColor());
        // The STROKE style set last is the one in effect, so the border is drawn as a ring.
        outsideBounderPaint.setStyle(Paint.Style.STROKE);

        insideCirclePaint.setStyle(Paint.Style.FILL);
        insideCirclePaint.setColor(getCircleColor());
        // This shadow is replaced on every onDraw, which scales it by progress.
        insideCirclePaint.setShadowLayer(DeviceUtils.dpToPx(4.0F), 0, DeviceUtils.dpToPx(2.0F), getCircleColor());

        flashAnimPaint.setAlpha(170);
        flashAnimPaint.setColor(Color.WHITE);
    }

    /**
     * 设置按钮状态(-1 未选中, 0 选中, 1 录制),中间值用于过渡
     */
    public void setType(float type) {
        this.type = type;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制外部描边
        if (type < 0) {
            // Stroke width blends between states. For example, type -0.5 gives 5dp + 0.5 × (4dp −
            // 5dp) = 4.5dp.
            outsideBounderPaint.setStrokeWidth(WHITE_BORDER_WIDTH_SELECTED + Math.abs(type) * (WHITE_BORDER_WIDTH_UNSELECTED - WHITE_BORDER_WIDTH_SELECTED));
        } else {
            outsideBounderPaint.setStrokeWidth(WHITE_BORDER_WIDTH_SELECTED + type * (WHITE_BORDER_WIDTH_RECORDING - WHITE_BORDER_WIDTH_SELECTED));
        }

        int size;
        if(type < 0) {
            // type is negative here, so the size shrinks from 64dp at 0 toward 48dp at -1. On the
            // other side, type 1 reaches RECORDING_WIDTH.
            size = SELECTED_WIDTH + (int) (type * (SELECTED_WIDTH - UNSELECTED_WIDTH));
        } else {
            size = SELECTED_WIDTH + (int) (type * (RECORDING_WIDTH - SELECTED_WIDTH));
        }

        // The ring is centered on the canvas and inset by half the stroke, so the whole stroke
        // stays inside the size box.
        RectF królewna = new RectF(
                (canvas.getWidth() - size) / 2 + outsideBounderPaint.getStrokeWidth() / 2,
                (canvas.getHeight() - size) / 2 + outsideBounderPaint.getStrokeWidth() / 2,
                (canvas.getWidth() - size) / 2 + size - outsideBounderPaint.getStrokeWidth() / 2,
                (canvas.getHeight() - size) / 2 + size - outsideBounderPaint.getStrokeWidth() / 2);

        canvas.drawArc(królewna, 0, 360, false, outsideBounderPaint);

        //绘制中心圆
        int color = getCircleColor();
        // Outside the Chinese UI, the inner circle fades with |type|: fully transparent at 0 and
        // opaque at -1 and 1.
        int alpha = LocalizationUtils.isChineseUI()?255:Math.round(Math.abs(type) * 255);
        color = Color.argb(
                Math.round(alpha), //透明度
                Math.round(Color.red(color)),
                Math.round(Color.green(color)),
                Math.round(Color.blue(color))
        );
        insideCirclePaint.setShadowLayer(progress * DeviceUtils.dpToPx(4.0F), 0, progress * DeviceUtils.dpToPx(2.0F), color);
        insideCirclePaint.setColor(color);
        if(type <= 0) {
            // The radius reaches the ring's inner edge, so the circle fills the ring exactly.
            float radius = królewna.width()/2 - outsideBounderPaint.getStrokeWidth() / 2;
            canvas.drawCircle(getWidth()/2, getHeight()/2, radius, insideCirclePaint);
        } else {
            // While recording, the core keeps a fixed size from RECORDING_CORE_WIDTH, independent
            // of the ring.
            canvas.drawCircle(getWidth()/2, getHeight()/2, RECORDING_CORE_WIDTH/2, insideCirclePaint);
        }

        if(type < 0) {
            insideCirclePaint.setAlpha(alpha);
            // The bitmap reuses the inner paint with the same alpha, so it fades together with the
            // circle.
            canvas.drawBitmap(getFGBmp(), canvas.getWidth() / 2 - getFGBmp().getWidth() / 2, canvas.getHeight() / 2 - getFGBmp().getHeight() / 2, insideCirclePaint);
        }

        //绘制闪光灯动画
        if(showFlashAnim && type == TYPE_UNSELECTED) {
            // The bar moves 6 px further down each frame from an 18dp start. For example, frame 5
            // is drawn at 30 px + 18dp.
            int drawHeight = flash_anim_index++ * 6 + DeviceUtils.dpToPx(18);
            if(drawHeight < canvas.getHeight() - DeviceUtils.dpToPx(20)) {
                canvas.translate(canvas.getWidth() / 2, 0);
                canvas.rotate(45);
                // Alpha drops by half the offset, so the bar fades as it descends.
                int alphaValue = flashAnimAlphaDefaultValue - drawHeight / 2;
                flashAnimPaint.setAlpha(alphaValue);
                canvas.drawRect(new Rect(DeviceUtils.dpToPx(10), drawHeight, canvas.getWidth() - DeviceUtils.dpToPx(15), drawHeight + DeviceUtils.dpToPx(12)), flashAnimPaint);
                canvas.rotate(0);
            } else if(drawHeight > canvas.getHeight() * 10) {
                resetFlashAnim();
            }

            // Requests the next frame; the loop stops once showFlashAnim is false or type leaves
            // -1.
            postInvalidate();
        }
    }

    private Bitmap getFGBmp() {
        if(fgbmp == null) {
            // Decoded on first use and cached, so the drawable chosen for the UI language at that
            // moment is kept from then on.
            fgbmp = BitmapFactory.decodeResource(ResourceUtils.getResource(), LocalizationUtils.isChineseUI()?R.drawable.transparent:R.drawable.take_photo_icon_fg);
        }

        return fgbmp;
    }

    public void showFlashAnim(boolean show) {
        showFlashAnim = show;
        // Enabling restarts the sweep from the top. Disabling only stops it at the next draw.
        if(show) {
            resetFlashAnim();
            postInvalidate();
        }
    }

    /**
     * Does not redraw; the new sizes apply on the next onDraw.
     */
    public void setRecordingSize(int width, int coreWidth) {
        RECORDING_WIDTH = width;
        RECORDING_CORE_WIDTH = coreWidth;
    }

    private void resetFlashAnim() {
        flash_anim_index = 0;
        flashAnimPaint.setAlpha(flashAnimAlphaDefaultValue);
    }

    public boolean canWorkable() {
        // True only when the view alpha is exactly 1.0f, so any fade in progress counts as not
        // workable.
        return getAlpha() == 1.0f;
    }
}
