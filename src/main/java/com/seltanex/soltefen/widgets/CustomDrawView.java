/*
 * A finger-drawing canvas that records each stroke as a smoothed path with its own color and
 * width, supports undo and redo, and converts strokes to and from a server form measured on a
 * 375-unit-wide layout. A touch either selects an existing stroke near the finger, when a click
 * listener is set, or starts a new stroke with the current brush, which joins the stroke list only
 * on its first move. Undo moves strokes from mPathList to the front of mTmpForwardList, redo moves
 * them back, and drawing a new stroke empties the redo list. onDraw paints every stored stroke
 * with its own settings, then restores the brush.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.seltanex.soltefen.base.BBSimpleCallback;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.ShortVideoEditMeta;
import com.seltanex.soltefen.views.mice2020.beautify.BeautyDrawActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomDrawView extends View {

    /**
     * Brush width bounds in dp; the width percent maps linearly between them and BBPath clamps
     * widths to them.
     */
    private final static float MIN_BRUSH_WIDTH = 2;
    private final static float MAX_BRUSH_WIDTH = 14;

    /**
     * Stroke under the finger; null between gestures, and also when the touch selected a stroke or
     * editing is off.
     */
    private BBPath mCurrentPath;

    private boolean canEdit = true;

    private final Paint mPaint = new Paint();
    /**
     * Strokes in drawing order, so the last one is the first undone.
     */
    private List<BBPath> mPathList = new ArrayList<>();
    /**
     * Undone strokes, most recently undone first.
     */
    private final List<BBPath> mTmpForwardList = new ArrayList<>();
    private BBSimpleCallback<BBPath> clickPathListener;///点选画笔的监听

    public CustomDrawView(Context context) {
        super(context);
        init(context);
    }

    public CustomDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setPathClickListener(BBSimpleCallback<BBPath> callback) {
        clickPathListener = callback;
    }

    public void setCanEdit(boolean edit) {
        canEdit = edit;
    }

    public void setPaintColor(int color) {
        mPaint.setColor(color);
    }

    public void setStrokeWidthPercent(float percent) {
        // Example: 0.5 gives 2 + 12 × 0.5 = 8 dp, 0 gives 2 dp and 1 gives 14 dp, each converted
        // to pixels.
        mPaint.setStrokeWidth(DeviceUtils.dpToPx(MIN_BRUSH_WIDTH + (MAX_BRUSH_WIDTH - MIN_BRUSH_WIDTH) * percent));
    }

    ///撤销
    public void revoke() {
        if (canRevoke()) {
            BBPath p = mPathList.get(mPathList.size() - 1);
            // Inserting at the front makes the forward list a stack: undoing C then B from A, B, C
            // leaves [B, C], and forward re-adds B first, then C.
            mTmpForwardList.add(0, p);
            mPathList.remove(p);
            invalidate();
        }
    }

    ///前进
    public void forward() {
        if (canForward()) {
            BBPath p = mTmpForwardList.get(0);
            mPathList.add(p);
            invalidate();
            mTmpForwardList.remove(p);
        }
    }

    ///是否可以撤销
    public boolean canRevoke() {
        return !mPathList.isEmpty();
    }

    ///是否可以前进
    public boolean canForward() {
        return !mTmpForwardList.isEmpty();
    }

    public void setPaths(final ShortVideoEditMeta.DrawServerPath[] serverPaths) {
        List<BBPath> res = null;
        if(serverPaths != null && serverPaths.length > 0) {
            res = new ArrayList<>();
            for (ShortVideoEditMeta.DrawServerPath path : serverPaths) {
                res.add(new BBPath(path));
            }
        }
        setAllPath(res);
    }

    public void setAllPath(List<BBPath> paths) {
        // A null or empty input clears the canvas, since null becomes an empty list.
        if(paths == null)
            paths = new ArrayList<>();
        // The caller's list itself becomes the stroke list, so later drawing and undo change that
        // list.
        mPathList = paths;
        invalidate();
    }

    public List<BBPath> getAllPath() {
        return mPathList;
    }

    ///输出为bitmap
    public Bitmap getOutput() {
        return ImageHelper.convertViewToBmp(this);
    }

    public ShortVideoEditMeta.DrawServerPath[] getPathEditInfo()
    {
        // Returns null rather than an empty array when there are no strokes; a null stroke leaves
        // a null slot at its index.
        if (mPathList != null && !mPathList.isEmpty()) {
            ShortVideoEditMeta.DrawServerPath[] drawInfo = new ShortVideoEditMeta.DrawServerPath[mPathList.size()];
            for (int i = 0; i < mPathList.size(); ++i) {
                if (mPathList.get(i) != null)
                    drawInfo[i] = mPathList.get(i).convert2EditBean();
            }
            return drawInfo;
        }
        return null;
    }

    private void init(Context context) {
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);

        // Default brush is 8 dp wide and opaque white.
        setStrokeWidthPercent(0.5f);
        setPaintColor(0xFFFFFFFF);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentPath = null;
                PointF touchPoint = new PointF(event.getX(), event.getY());
                // With a click listener set, a touch within 10 dp of any recorded point selects
                // the first such stroke in drawing order and starts no new stroke.
                if (clickPathListener != null){
                    for (BBPath path : mPathList) {
                        if (path != null && path.points != null) {
                            for (PointF point : path.points) {
                                if (ViewHelper.getPointDistance(point, touchPoint) < DeviceUtils.dpToPx(10)) {
                                    clickPathListener.onCallback(path);
                                    return true;
                                }
                            }
                        }
                    }
                }
                if (canEdit) {
                    // The new stroke is not yet in mPathList, so a tap with no movement leaves
                    // nothing drawn.
                    mCurrentPath = new BBPath(mPaint.getColor(), mPaint.getStrokeWidth());
                    mCurrentPath.addPoint(touchPoint);
                    return true;
                } else {
                    // With editing off the event goes to normal View handling.
                    return super.dispatchTouchEvent(event);
                }
            case MotionEvent.ACTION_MOVE:
                // The first move of a gesture commits the stroke: redo history is dropped, the
                // host activity's undo and redo buttons are refreshed, and the stroke is appended.
                if (mCurrentPath != null && !mPathList.contains(mCurrentPath)) {
                    mTmpForwardList.clear();
                    if (getContext() instanceof BeautyDrawActivity) {
                        ((BeautyDrawActivity) getContext()).refreshBackAndForwardBtnState();
                    }

                    mPathList.add(mCurrentPath);
                }
                if (mCurrentPath != null) {
                    mCurrentPath.addPoint(new PointF(event.getX(), event.getY()));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lift point is added only to a committed stroke; it finishes the curve at the
                // finger, since addPoint otherwise stops each segment at a midpoint.
                if (mCurrentPath != null && mPathList.contains(mCurrentPath)) {
                    mCurrentPath.addPoint(new PointF(event.getX(), event.getY()));
                    invalidate();
                }
                mCurrentPath = null;
                return true;
        }
        // Any other action is consumed without effect.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shared paint is borrowed for each stroke's own width and color, then restored so the
        // next new stroke uses the current brush.
        int colorTmp = mPaint.getColor();
        float strokeTmp = mPaint.getStrokeWidth();
        for (BBPath p : mPathList) {
            if (p != null) {
                mPaint.setStrokeWidth(p.lineWidth);
                mPaint.setColor(p.getColor());
                canvas.drawPath(p, mPaint);
            }
        }
        mPaint.setColor(colorTmp);
        mPaint.setStrokeWidth(strokeTmp);
    }

    public class BBPath extends Path {
        /**
         * Stored as "#RRGGBB" text with alpha dropped, e.g. 0x8012AB34 becomes "#12AB34", so
         * getColor returns an opaque color.
         */
        public String color;
        public float lineWidth;

        /**
         * Raw touch points in view pixels, used for hit testing and for the server form.
         */
        public List<PointF> points = new ArrayList<>();

        public BBPath(int c, float width) {
            this.color = String.format("#%06X", (0xFFFFFF & c));
            this.lineWidth = width;
            // The width is clamped to the 2 to 14 dp brush range, in pixels.
            if(width < DeviceUtils.dpToPx(MIN_BRUSH_WIDTH)) {
                lineWidth = DeviceUtils.dpToPx(MIN_BRUSH_WIDTH);
            }else if(lineWidth > DeviceUtils.dpToPx(MAX_BRUSH_WIDTH)) {
                lineWidth = DeviceUtils.dpToPx(MAX_BRUSH_WIDTH);
            }
        }

        public BBPath(ShortVideoEditMeta.DrawServerPath serverPath) {
            // Server colors may lack the leading "#", and the server width is in dp.
            this(Color.parseColor(!serverPath.color.startsWith("#") ? ("#" + serverPath.color) : serverPath.color), DeviceUtils.dpToPx(serverPath.lineWidth));

            if(serverPath.points != null && serverPath.points.length > 0) {
                // Server points are "x,y" text on a 375-unit-wide layout: on a 1080 px wide screen
                // the scale is 2.88, so "100,50" becomes (288, 144). A point without a comma or
                // with non-numeric parts throws.
                float scale = 1.f * DeviceUtils.screenWPixels / 375;
                for (String p : serverPath.points) {
                    String[] pStr = p.split(",");
                    PointF point = new PointF(Float.valueOf(pStr[0]) * scale, Float.valueOf(pStr[1]) * scale);
                    addPoint(point);
                }
            }
        }

        public void addPoint(PointF p) {
            // The first point only moves the pen. Each later point draws a quadratic curve with
            // the previous point as control, ending halfway to the new one: from (0,0), adding
            // (10,20) ends the curve at (5,10), which rounds corners.
            if (points.isEmpty()) {
                moveTo(p.x, p.y);
            }else {
                // Repeating the last point adds nothing, so a finger that doesn't move doesn't
                // grow the list.
                if (points.get(points.size() - 1).equals(p))
                    return;
                float controlX = points.get(points.size() - 1).x;
                float controlY = points.get(points.size() - 1).y;
                quadTo(controlX, controlY, (p.x + controlX) / 2, (p.y + controlY) / 2);
            }
            points.add(p);
        }

        public int getColor() {
            return Color.parseColor(this.color);
        }

        public String[] getServerEditPoints() {
            int pointCount = this.points.size();
            String[] res = new String[pointCount];
            PointF pointF;
            // Inverse of the scaling on load: on a 1080 px screen, x = 288 becomes 288 × 375 /
            // 1080 = 100.
            float scale = 375.f/DeviceUtils.screenWPixels;
            for (int i = 0; i < res.length; ++i) {
                pointF = this.points.get(i);
                res[i] = StringHelper.num_formatDot2.format(pointF.x * scale) + "," + StringHelper.num_formatDot2.format(pointF.y * scale);
            }
            return res;
        }

        public ShortVideoEditMeta.DrawServerPath convert2EditBean() {
            return new ShortVideoEditMeta.DrawServerPath(this);
        }
    }
}
