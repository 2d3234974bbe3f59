package com.seltanex.soltefen.widgets.audioRecord;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Moving sound waves across the view while recording. Their height follows the last volume set;
 * stopped, the view draws a flat line.
 */
public class RecordWaveView extends View {
    private static final int WAVE_COUNT = 3;
    private static final float MIN_AMPLITUDE = 0.05f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private boolean isAnimating;
    private float mPhase;
    private float mAmplitude = MIN_AMPLITUDE;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!isAnimating) return;
            mPhase -= 0.15f;
            invalidate();
            postOnAnimation(this);
        }
    };

    public RecordWaveView(Context context) {
        this(context, null);
    }

    public RecordWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
    }

    public void startAnim() {
        if (isAnimating) return;
        isAnimating = true;
        postOnAnimation(mFrame);
    }

    public void stopAnim() {
        isAnimating = false;
        removeCallbacks(mFrame);
        mAmplitude = MIN_AMPLITUDE;
        invalidate();
    }

    /**
     * Picks the animation up again when the screen comes back while recording.
     */
    public void onResume(boolean isRecording) {
        if (isRecording) {
            startAnim();
        }
    }

    public void onPause() {
        isAnimating = false;
        removeCallbacks(mFrame);
    }

    /**
     * volume is about 0 to 1; larger values are capped.
     */
    public void setVolume(double volume) {
        mAmplitude = (float) Math.max(MIN_AMPLITUDE, Math.min(1d, volume));
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onPause();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) return;
        float centerY = height / 2f;
        for (int i = 0; i < WAVE_COUNT; i++) {
            // Back waves are lower and fainter than the front one.
            float scale = 1f - i * 0.3f;
            mPaint.setAlpha((int) (255 * scale));
            mPath.reset();
            for (int x = 0; x <= width; x += 2) {
                float t = x / (float) width;
                // Fades the wave to zero at both ends.
                float envelope = (float) Math.sin(Math.PI * t);
                float y = centerY + (float) (Math.sin(2 * Math.PI * 1.5 * t + mPhase + i)
                        * envelope * mAmplitude * scale * centerY);
                if (x == 0) mPath.moveTo(x, y);
                else mPath.lineTo(x, y);
            }
            canvas.drawPath(mPath, mPaint);
        }
    }
}
