/*
 * Base for map markers that are drawn off screen into bitmaps. Subclasses fill in their child
 * views and then call refresh. refresh measures the view to a fixed square, draws it, optionally
 * scales the result and passes it to the OnReadyListener.
 */
package com.seltanex.soltefen.views.im.map.widget.symbol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.widget.FrameLayout;

import com.seltanex.soltefen.helper.DeviceUtils;

public abstract class MapSymbolView extends FrameLayout {

    /**
     * Side of the square that every refresh measures to, 85 dp in pixels; subclasses can change it
     * before refreshing.
     */
    protected int size = DeviceUtils.dpToPx(85);
    private OnReadyListener listener;

    public MapSymbolView(Context context) {
        super(context);
    }

    public void setOnReadyListener(OnReadyListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        refresh(null);
    }

    /**
     * Renders this view into a bitmap, optionally scaled, and passes it to the listener.
     */
    public void refresh(Float scale) {
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        // Measuring and laying out by hand lets the view draw even when it sits in no view tree.
        measure(widthMeasureSpec, heightMeasureSpec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        Bitmap measuredBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(measuredBitmap);
        draw(canvas);
        Bitmap outBitmap = measuredBitmap;
        // A scale of 0.5 turns a 200 px square into 100 px; null or 0 keeps the bitmap as drawn.
        if (scale != null && scale != 0) {
            int width = outBitmap.getWidth();
            int height = outBitmap.getHeight();
            Matrix matrixScale = new Matrix();
            matrixScale.postScale(scale, scale);
            outBitmap = Bitmap.createBitmap(outBitmap, 0, 0, width, height, matrixScale, true);
        }
        if (listener != null) {
            listener.onReady(outBitmap);
        }
    }

    public interface OnReadyListener {
        void onReady(Bitmap bitmap);
    }
}
