/*
 * Draws a red bar that starts at the view's full width and shrinks from both edges toward the
 * centre over a set number of milliseconds, acting as a countdown. Calling start begins a redraw
 * loop in which each onDraw adds the elapsed time since the previous frame to the shrink amount
 * and asks for another frame. Once the two edges cross, the finish listener is notified and stop
 * resets the shrink. setTotalTime should be called before the first draw, because the shrink rate
 * is fixed then.
 */
package com.seltanex.soltefen.views.diary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.seltanex.soltefen.views.diary.video.encord.MediaMuxerWrapper;

public class SimpleProgressView extends View {

    private android.graphics.Paint progressPaint;

    private float perPixel = 0.0f;
    /**
     * Countdown length in milliseconds, used only to derive perPixel.
     */
    private float countRecorderTime = 30000f;

    private boolean needDraw = false;
    private int width = -1;
    private int height = -1;
    /**
     * Distance in pixels that each edge has moved inward so far.
     */
    private float countWidth = 0.0f;
    private MediaMuxerWrapper.OnRecordFinishListener onRecordFinishListener;

    /**
     * Time of the previous frame, so each onDraw adds only the milliseconds since then.
     */
    private long initTime = 0l;

    public SimpleProgressView(Context context) {
        super(context);
        init(context);
    }

    public SimpleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setTotalTime(float time) {
        countRecorderTime = time;

    }

    private void init(Context context) {
        progressPaint = new Paint();
        setBackgroundColor(Color.TRANSPARENT);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long countTime = System.currentTimeMillis();
        if(width <= 0 || height <= 0) {
            width = getMeasuredWidth();
            height = getMeasuredHeight();
            // Each edge covers half the width over the full time, for example 1080 / (30000 * 2) =
            // 0.018 px per ms, reaching 540 after 30000 ms; this runs only while the size is
            // unknown, so later calls to setTotalTime do not change the rate.
            perPixel = width / (countRecorderTime * 2);
        }

        // The bar shrinks from both sides towards the centre as time passes
        if (needDraw) {
            countWidth += (countTime - initTime) * perPixel;
        }

        // At equality the bar still draws with zero width; the frame after that takes the finish
        // branch.
        if(countWidth <= width - countWidth)
            canvas.drawRect(countWidth, 0, width - countWidth, height, progressPaint);
        else {
            if (onRecordFinishListener != null) {
                onRecordFinishListener.onRecordFinish();
                stop();
            }
        }
        // Taken after drawing, so the next frame measures its elapsed time from here.
        initTime = System.currentTimeMillis();
        if (needDraw) {
            invalidate();
        }
    }

    public void start(){
        needDraw = true;
        initTime = System.currentTimeMillis();
        invalidate();
    }

    /**
     * Resets the shrink so the next start draws the full bar again.
     */
    public void stop(){
        needDraw = false;
        countWidth = 0.0f;
    }

    public void setOnRecordFinishListener(MediaMuxerWrapper.OnRecordFinishListener onRecordFinishListener) {
        this.onRecordFinishListener = onRecordFinishListener;
    }
}
