/*
 * Implements an AppBarLayout behavior that stretches a header view when the user drags down past
 * the fully expanded app bar, then restores it on release. onLayoutChild records the bar height
 * and the zoom view height. Touch pre-scrolls then accumulate drag distance in mTotalDy, which
 * zoomHeaderImageView turns into a scale for the zoom view, an inverse scale for the kept views
 * and a new bar bottom. onStopNestedScroll calls recovery, which brings the views back to scale 1
 * with a 220 ms animation, or at once after a fast fling. zoomView and keepInnerViews must both be
 * set before the first drag, since the zoom path loops over mKeepViews without a null check.
 */
package com.seltanex.soltefen.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import velvenor.freedom.tools.LogHelper;

public class AppbarZoomBehavior extends AppBarLayout.Behavior {

    // 最大缩放高度。超过这个值，再滑动也不做处理
    private static final float MAX_ZOOM_HEIGHT = 1500f;

    private View mZoomView;
    private View[] mKeepViews;
    private float mScaleValue;
    private float mTotalDy;
    // 缩放view的原始高度
    private int mImageViewHeight;
    private int mAppbarHeight;
    private boolean isAnimate;
    ValueAnimator valueAnimator;
    private int mLastBottom;

    public AppbarZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 需要缩放的view
     *
     * @param zoomView
     * @return
     */
    public AppbarZoomBehavior zoomView(View zoomView) {
        mZoomView = zoomView;
        return this;
    }

    /**
     * 需要保持一定比例的子view
     *
     * @param keepViews
     * @return
     */
    public AppbarZoomBehavior keepInnerViews(View... keepViews) {
        mKeepViews = keepViews;
        return this;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        boolean layouted = super.onLayoutChild(parent, abl, layoutDirection);
        // init runs after super.onLayoutChild so the bar and the zoom view already have their
        // laid-out heights; it is repeated on every layout pass.
        init(abl);
        return layouted;
    }

    private void init(AppBarLayout abl) {
        // 需要放大的view允许溢出边界
        abl.setClipChildren(false);
        mAppbarHeight = abl.getHeight();
        // 获取图片的原始高度 这里一定要在传递进来的View的高度被设置后，再从View中取高度
        if (mZoomView != null) {
            mImageViewHeight = mZoomView.getHeight();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // touch 事件复位
        isAnimate = true;
        // Accepts every nested scroll whatever its axis, and re-arms the animated reset for the
        // new gesture.
        return true;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // Zooms only for touch scrolls while the bar is at least fully expanded. A drag down (dy <
        // 0) stretches it. A drag up while still stretched shrinks it and consumes all of dy, so
        // the content does not scroll until the bar is back at its height. Every other case uses
        // the default behavior, except while the reset animator is running.
        if (mZoomView != null && child.getBottom() >= mAppbarHeight && dy < 0 && type == ViewCompat.TYPE_TOUCH) {
            // 向下缩放
            zoomHeaderImageView(child, dy);
        } else if (mZoomView != null && child.getBottom() > mAppbarHeight && dy > 0 && type == ViewCompat.TYPE_TOUCH) {
            // 向上缩放
            consumed[1] = dy; // 自己消耗掉 不允许继续往上滑动了
            zoomHeaderImageView(child, dy);
        } else if(valueAnimator == null || !valueAnimator.isRunning()) {
            // 顶部回弹动画播放当中不允许触发上下滑动
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    /**
     * 缩放HeaderImageView
     *
     * @param child
     * @param dy
     */
    private void zoomHeaderImageView(AppBarLayout child, int dy) {
        // 总偏移量
        mTotalDy -= dy;
        // Kept between 0 and 1500. For
        // example, 750 px gives scale 1.5 and 1500 px gives the maximum 2.0.
        mTotalDy = Math.max(0f, Math.min(mTotalDy, MAX_ZOOM_HEIGHT));

        // 根据偏移量计算缩放的比例
        mScaleValue = Math.max(1f, mTotalDy / MAX_ZOOM_HEIGHT + 1);

        // 缩放内部其他的view
        for (View targetView : mKeepViews) {
            // Kept views shrink by the inverse factor and move down to compensate. For example,
            // with a 400 px image at scale 1.5 they scale to about 0.667 and shift 400 × 0.13 ×
            // 0.5 = 26 px.
            targetView.setScaleX(1 / mScaleValue);
            targetView.setScaleY(1 / mScaleValue);
            // TranslationY补偿高度
            targetView.setTranslationY((float) mImageViewHeight * 0.13f * (mScaleValue - 1));
        }

        // 顶部整体的View缩放
        mZoomView.setScaleX(mScaleValue);
        // The zoom view scales about its own pivot; the bar's clipChildren(false) from init lets
        // it draw past the bar bounds.
        mZoomView.setScaleY(mScaleValue);

        // 根据缩放比例下移appbar底部
        mLastBottom = mAppbarHeight + (int) (mImageViewHeight / 2 * (mScaleValue - 1));
        LogHelper.e("H4c","DDDD:"+mLastBottom);
        // The bar bottom grows by half the image's extra height. mImageViewHeight / 2 is integer
        // division done first: with a 600 px bar, a 400 px image and scale 1.5, the bottom becomes
        // 600 + 200 × 0.5 = 700.
        child.setBottom(mLastBottom);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        // Any fling with velocityY above 100 makes the next recovery snap back without animation.
        if (velocityY > 100) {
            isAnimate = false;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        // The zoom is reset before the default stop handling runs.
        recovery(abl);
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    /**
     * 复位
     *
     * @param abl
     */
    private void recovery(AppBarLayout abl) {
        // Does nothing unless a zoom drag has left mTotalDy above zero. It is cleared first, so a
        // repeated stop call does not restart the reset.
        if (mTotalDy > 0) {
            mTotalDy = 0; // 复位
            if (isAnimate) {
                // Animates from the current scale down to 1. The animator is kept in a field so
                // onNestedPreScroll can block default scrolling while it runs.
                valueAnimator = ValueAnimator.ofFloat(mScaleValue, 1).setDuration(220);
                // float scaleValue 倍数，int targetBottom 高度

                valueAnimator.addUpdateListener(animation -> {
                    float scaleValue = (float) animation.getAnimatedValue();
                    for (View targetView : mKeepViews) {
                        targetView.setScaleX(1 / scaleValue);
                        targetView.setScaleY(1 / scaleValue);
                        // TranslationY补偿高度
                        float translationY = (float) mImageViewHeight * 0.13f * (scaleValue - 1);
                        targetView.setTranslationY(translationY);
                    }
                    mZoomView.setScaleX(scaleValue);
                    mZoomView.setScaleY(scaleValue);

                    // The bottom moves linearly by the animated fraction. For example, from 700
                    // toward a 600 px bar, a fraction of 0.5 gives 650.
                    int targetBottom = (int) (mLastBottom - ((mLastBottom - mAppbarHeight) * animation.getAnimatedFraction()));
                    LogHelper.e("H4c","EE:"+abl.getBottom()+"="+targetBottom);
                    abl.setBottom(targetBottom);
                });
                valueAnimator.start();
            } else {
                // 内部其他view的缩放值还原
                for (View targetView : mKeepViews) {
                    // The snap path sets the same end state the animation reaches: kept views at
                    // scale 1 with no offset, and the bar at its recorded height.
                    targetView.setScaleX(1);
                    targetView.setScaleY(1);
                    targetView.setTranslationY(0);
                }
                // IamgeView的缩放值还原
                mZoomView.setScaleX(1);
                mZoomView.setScaleY(1);
                LogHelper.e("H4c","VVV:"+mAppbarHeight);
                abl.setBottom(mAppbarHeight);
            }
        }
    }
}
