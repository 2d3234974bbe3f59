/*
 * Relative layout that records its height on each size change and, after every drawing of its
 * children, hands the last new and old heights to one registered listener. onSizeChanged writes
 * the two fields and dispatchDraw reads them, so draws before the first layout report 0 for both.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class RelativeLayoutDefine extends RelativeLayout{

    private OnSizedChangeListener mOnSizedChangeListener;

    public RelativeLayoutDefine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RelativeLayoutDefine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutDefine(Context context) {
        super(context);
    }

    /**
     * Both are set only in onSizeChanged and keep their values until the next size change.
     */
    private int height;
    private int oldheight;

    /**
     * Reports the last stored heights after every draw, not only when the size changes, so
     * listeners get repeated values. Exceptions from drawing or from the listener are caught and logged.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
            if(mOnSizedChangeListener != null) {
                mOnSizedChangeListener.onSizeChanged(this, height, oldheight);
            }
        }catch (Exception e){
            Log.e("RelativeLayoutDefine", "dispatchDraw failed", e);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        height = h;
        oldheight = oldh;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public interface OnSizedChangeListener{
        void onSizeChanged(RelativeLayoutDefine viewGroup , int h, int oldh);
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnSizedChangeListener(OnSizedChangeListener listener)
    {
        this.mOnSizedChangeListener = listener;
    }
}
