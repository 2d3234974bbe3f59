package com.seltanex.soltefen.widgets.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dims the screen except the target area and places each component view beside the target, as
 * its LayoutParams ask.
 */
class MaskView extends ViewGroup {
    // Anchors: the side of the target the component goes to.
    private static final int ANCHOR_LEFT = 1;
    private static final int ANCHOR_TOP = 2;
    private static final int ANCHOR_RIGHT = 3;
    private static final int ANCHOR_BOTTOM = 4;
    private static final int ANCHOR_OVER = 5;
    // Fit positions: how the component lines up with the target along that side.
    private static final int FIT_START = 16;
    private static final int FIT_END = 32;
    private static final int FIT_CENTER = 48;

    private final Rect mTargetRect = new Rect();
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    MaskView(Context context) {
        super(context);
        setWillNotDraw(false);
        mMaskPaint.setColor(0xB2000000);
    }

    void setTargetRect(Rect rect) {
        mTargetRect.set(rect);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int cw = lp.width == ViewGroup.LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST);
            int ch = lp.height == ViewGroup.LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST);
            child.measure(cw, ch);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            int left;
            int top;
            switch (lp.targetAnchor) {
                case ANCHOR_LEFT:
                    left = mTargetRect.left - cw;
                    top = fit(lp.targetParentPosition, mTargetRect.top, mTargetRect.bottom, ch);
                    break;
                case ANCHOR_TOP:
                    left = fit(lp.targetParentPosition, mTargetRect.left, mTargetRect.right, cw);
                    top = mTargetRect.top - ch;
                    break;
                case ANCHOR_RIGHT:
                    left = mTargetRect.right;
                    top = fit(lp.targetParentPosition, mTargetRect.top, mTargetRect.bottom, ch);
                    break;
                case ANCHOR_OVER:
                    left = fit(lp.targetParentPosition, mTargetRect.left, mTargetRect.right, cw);
                    top = fit(lp.targetParentPosition, mTargetRect.top, mTargetRect.bottom, ch);
                    break;
                case ANCHOR_BOTTOM:
                default:
                    left = fit(lp.targetParentPosition, mTargetRect.left, mTargetRect.right, cw);
                    top = mTargetRect.bottom;
                    break;
            }
            left += lp.offsetX;
            top += lp.offsetY;
            child.layout(left, top, left + cw, top + ch);
        }
    }

    private static int fit(int fitPosition, int start, int end, int size) {
        switch (fitPosition) {
            case FIT_START:
                return start;
            case FIT_END:
                return end - size;
            case FIT_CENTER:
            default:
                return (start + end - size) / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The target area stays clear; the rest is dimmed.
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mPath.addRect(new RectF(mTargetRect), Path.Direction.CW);
        canvas.drawPath(mPath, mMaskPaint);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    /**
     * Where a component goes relative to the target, plus its extra offsets in pixels.
     */
    static class LayoutParams extends ViewGroup.LayoutParams {
        int offsetX;
        int offsetY;
        int targetAnchor = ANCHOR_BOTTOM;
        int targetParentPosition = FIT_CENTER;

        LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
