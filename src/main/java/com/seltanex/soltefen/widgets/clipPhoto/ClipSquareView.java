/*
 * Draws the crop overlay: it dims the area outside a centred frame of width-to-height ratio
 * mWHRatio and outlines the frame with 1 dp white lines. The frame uses the same rule as
 * ClipSquareImageView.initBmpPosition, so with equal size and ratio the outline matches the area
 * that view crops.
 */
package com.seltanex.soltefen.widgets.clipPhoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;

public class ClipSquareView extends View {
    public static final int BORDERDISTANCE = 0;
    private final float LINE_BORDER_WIDTH = DeviceUtils.dpToPx(1);
    private final int LINE_COLOR = Color.WHITE;

    /**
     * Dim colour for the area outside the frame. setBackgroundColor replaces it for the next
     * onDraw instead of setting the view's background.
     */
    private int mBGColor = ResourceUtils.getColorResource(R.color.black_30);

    private final Paint mPaint;
    private float mWHRatio = 1;

    public ClipSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
    }

    public void setBackgroundColor(int color)
    {
        mBGColor = color;
    }

    public void setWidthAndHeightRatio(float widthAndHeightRatio){
        mWHRatio = widthAndHeightRatio;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        float width = getWidth();
        float height = getHeight();

        mPaint.setColor(mBGColor);
        float viewHWRatio = width/height;
        float side = 0;
        float sideW = 0;
        float sideH = 0;

        // E.g. a 1080x1920 view with ratio 1 gives leftStart 0 and topStart 420, so the top and
        // bottom bands are 420 px tall and the side strips are empty.
        if(mWHRatio==viewHWRatio && mWHRatio==1){
            side = Math.min(width, height);
            sideW = side;
            sideH = side;
        }
        else if(mWHRatio>=viewHWRatio){
            sideW = width;
            sideH = sideW/mWHRatio;
        }
        else{
            sideH = height;
            sideW = mWHRatio*sideH;
        }

        float leftStart = (width-sideW)/2+BORDERDISTANCE;
        float topStart = (height-sideH)/2+BORDERDISTANCE;

        //四周边界区
        canvas.drawRect(0, topStart, leftStart, getHeight() - topStart, mPaint);
        canvas.drawRect(0, 0, getWidth(), topStart, mPaint);
        canvas.drawRect(getWidth() - leftStart, topStart, getWidth(), getHeight()-topStart, mPaint);
        canvas.drawRect(0, getHeight() - topStart, getWidth(), getHeight(), mPaint);

        mPaint.setColor(LINE_COLOR);
        mPaint.setStrokeWidth(LINE_BORDER_WIDTH);
        // The lines lie on the frame edges, so half of each stroke falls inside the frame.
        canvas.drawLine(leftStart, topStart, leftStart, getHeight()-topStart, mPaint);
        canvas.drawLine(leftStart, topStart, getWidth() - leftStart, topStart, mPaint);
        canvas.drawLine(getWidth()-leftStart, topStart, getWidth()-leftStart, getHeight()-topStart, mPaint);
        canvas.drawLine(leftStart, getHeight()-topStart, getWidth() - leftStart, getHeight()-topStart, mPaint);
    }
}
