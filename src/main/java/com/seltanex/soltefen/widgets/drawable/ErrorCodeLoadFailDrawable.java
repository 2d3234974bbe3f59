/*
 * Draws a placeholder for an image that failed to load. It paints a light grey fill, then a
 * template bitmap stretched into the largest centred square of the bounds, then an optional error
 * code centred horizontally near the bottom. The bitmap is decoded once in the constructor. The
 * single paint is reused on every draw, and its text size is reset from the current bounds each
 * time.
 */
package com.seltanex.soltefen.widgets.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;

public class ErrorCodeLoadFailDrawable extends Drawable {
    private final Context mContext;
    private final String mErrorCode;
    private final Paint mPaint;
    private final Bitmap mBitmap;

    public ErrorCodeLoadFailDrawable(Context context, String errcode) {
        super();
        mContext = context;
        mErrorCode = errcode;

        // The resource is decoded once per instance, so every draw reuses this bitmap instead of
        // reading the resource again.
        mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.photo_template_disable);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#e6e6e6"));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int vWidth = bounds.width();
        int vHeight = bounds.height();

        canvas.save();
        canvas.clipRect(bounds);
        // After the translate, drawing uses coordinates from 0 to width and 0 to height. save and
        // restore undo the clip and translate for the caller's canvas.
        canvas.translate(bounds.left, bounds.top);
        canvas.drawColor(Color.parseColor("#efefef"));

        // Text size follows bounds width, e.g. bounds 600 px wide give 60 px text.
        mPaint.setTextSize(vWidth/10);
        Rect bitmapRect = new Rect(0,0,mBitmap.getWidth(),mBitmap.getHeight());
        Rect vRect;
        // Builds the centred square whose side is the shorter dimension. For example, bounds of
        // 400 by 600 give padding 100 and a square from y 100 to 500. An odd difference leaves one
        // extra pixel: 400 by 601 gives a square 401 tall.
        if(vWidth<vHeight){
            int padding = (vHeight-vWidth)/2;
            vRect = new Rect(0,padding,vWidth,vHeight-padding);
        }else if(vWidth>vHeight){
            int padding = (vWidth-vHeight)/2;
            vRect = new Rect(padding,0,vWidth-padding,vHeight);
        }else{
            vRect = new Rect(0,0,vWidth,vHeight);
        }
        // The bitmap is stretched into the square whatever its own aspect ratio, and the grey text
        // paint doubles as the bitmap paint.
        canvas.drawBitmap(mBitmap, bitmapRect, vRect, mPaint);

        //text
        if(!TextUtils.isEmpty(mErrorCode)) {
            // Centring uses the measured width: text measuring 180 px in bounds 600 px wide starts
            // at x 210.
            float tWidth = mPaint.measureText(mErrorCode);
            // The baseline sits 60 dp above the bottom on bounds taller than 800 px, otherwise
            // 10 dp.
            canvas.drawText(mErrorCode, (vWidth - tWidth) / 2, vHeight - DeviceUtils.dpToPx(vHeight>800 ? 60 : 10), mPaint);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter( ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Opaque holds because draw fills the whole bounds before anything else.
        return PixelFormat.OPAQUE;
    }
}
