// Stand-in for com.xw.repo.BubbleSeekBar (BubbleSeekBar; not served): a SeekBar over a float range (0..100) without the bubble.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {
    /** steps of the underlying SeekBar between min and max */
    private static final int STEPS = 1000;

    private float min = 0f;
    private float max = 100f;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(STEPS);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(BubbleSeekBar.this, getProgressInt(), getProgressFloat(), fromUser);
                    listener.getProgressOnFinally(BubbleSeekBar.this, getProgressInt(), getProgressFloat(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.getProgressOnActionUp(BubbleSeekBar.this, getProgressInt(), getProgressFloat());
                }
            }
        });
    }

    public void setProgress(float progress) {
        float clamped = Math.max(min, Math.min(max, progress));
        super.setProgress(Math.round((clamped - min) / (max - min) * STEPS));
    }

    public float getProgressFloat() {
        return min + (max - min) * super.getProgress() / STEPS;
    }

    private int getProgressInt() {
        return Math.round(getProgressFloat());
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
