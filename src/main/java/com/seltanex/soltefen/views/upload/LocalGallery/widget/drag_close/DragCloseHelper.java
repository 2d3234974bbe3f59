package com.seltanex.soltefen.views.upload.LocalGallery.widget.drag_close;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drag a full-screen photo down to close its screen. The activity passes every touch to
 * handleEvent (from dispatchTouchEvent). A downward drag moves and shrinks the child view while the
 * parent's background fades; letting go past a quarter of the screen closes (dragClose), otherwise
 * the view springs back (dragCancel). Taps and long presses that did not drag reach the
 * ClickListener. The listener's intercept() can keep a drag from starting, e.g. while a photo is
 * zoomed in.
 */
public class DragCloseHelper {

    public interface DragCloseListener {
        /** @return true to leave this touch alone (no drag) */
        boolean intercept();

        void dragStart();

        /** @param percent 1 at rest, falling towards 0 as the view is dragged away */
        void dragging(float percent);

        void dragCancel();

        void dragClose(boolean isShareElementMode);
    }

    public interface ClickListener {
        void onClick(View view, boolean isLongClick);
    }

    private static final long DURATION = 200;
    private static final float MIN_SCALE = 0.4f;

    private final Activity mActivity;
    private final int mTouchSlop;
    private final long mLongPressTimeout = ViewConfiguration.getLongPressTimeout();
    private View mParentView;
    private View mChildView;
    private boolean mShareElementMode = false;
    private DragCloseListener mDragCloseListener;
    private ClickListener mClickListener;

    private float mDownX;
    private float mDownY;
    private long mDownTime;
    private boolean mDragging = false;
    private boolean mMoved = false;
    private boolean mIntercepted = false;
    private boolean mAnimating = false;
    private boolean mLongClicked = false;
    private final Runnable mLongClickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mMoved && !mDragging && mClickListener != null) {
                mLongClicked = true;
                mClickListener.onClick(mChildView, true);
            }
        }
    };

    public DragCloseHelper(Activity activity) {
        mActivity = activity;
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void setShareElementMode(boolean shareElementMode) {
        mShareElementMode = shareElementMode;
    }

    /**
     * @param parentView the view whose background fades while dragging
     * @param childView the view that moves
     */
    public void setDragCloseViews(View parentView, View childView) {
        mParentView = parentView;
        mChildView = childView;
    }

    public void setDragCloseListener(DragCloseListener listener) {
        mDragCloseListener = listener;
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    /**
     * @return true when the touch was used here and must not go on to the views
     */
    public boolean handleEvent(MotionEvent event) {
        if (mChildView == null || mParentView == null || mAnimating) {
            return mAnimating;
        }
        if (event.getPointerCount() > 1) {
            // A second finger (zooming) ends any drag.
            if (mDragging) {
                mDragging = false;
                springBack();
            }
            mIntercepted = true;
            cancelLongClick();
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDownTime = System.currentTimeMillis();
                mDragging = false;
                mMoved = false;
                mLongClicked = false;
                mIntercepted = mDragCloseListener != null && mDragCloseListener.intercept();
                mChildView.postDelayed(mLongClickRunnable, mLongPressTimeout);
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                if (!mMoved && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
                    mMoved = true;
                    cancelLongClick();
                }
                if (mIntercepted) {
                    return false;
                }
                if (!mDragging) {
                    // Only a mainly downward move starts a drag; sideways moves page the photos.
                    if (dy > mTouchSlop && Math.abs(dy) > Math.abs(dx)
                            && (mDragCloseListener == null || !mDragCloseListener.intercept())) {
                        mDragging = true;
                        if (mDragCloseListener != null) mDragCloseListener.dragStart();
                    } else {
                        return false;
                    }
                }
                applyDrag(dx, Math.max(0, dy));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                cancelLongClick();
                if (mDragging) {
                    mDragging = false;
                    float dy = event.getRawY() - mDownY;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && dy > mParentView.getHeight() / 4f) {
                        close();
                    } else {
                        springBack();
                    }
                    return true;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !mMoved && !mLongClicked
                        && System.currentTimeMillis() - mDownTime < mLongPressTimeout && mClickListener != null) {
                    mClickListener.onClick(mChildView, false);
                }
                return false;
            }
        }
        return false;
    }

    private void cancelLongClick() {
        if (mChildView != null) {
            mChildView.removeCallbacks(mLongClickRunnable);
        }
    }

    private float percentOf(float dy) {
        int height = mParentView.getHeight() > 0 ? mParentView.getHeight() : 1;
        return Math.max(0f, 1f - dy / height);
    }

    private void applyDrag(float dx, float dy) {
        float percent = percentOf(dy);
        float scale = Math.max(MIN_SCALE, percent);
        mChildView.setTranslationX(dx);
        mChildView.setTranslationY(dy);
        mChildView.setScaleX(scale);
        mChildView.setScaleY(scale);
        Drawable bg = mParentView.getBackground();
        if (bg != null) {
            bg.mutate().setAlpha((int) (255 * percent));
        }
        if (mDragCloseListener != null) mDragCloseListener.dragging(percent);
    }

    private void springBack() {
        final float startX = mChildView.getTranslationX();
        final float startY = mChildView.getTranslationY();
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            applyDrag(startX * f, startY * f);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimating = false;
                Drawable bg = mParentView.getBackground();
                if (bg != null) {
                    bg.mutate().setAlpha(255);
                }
                if (mDragCloseListener != null) mDragCloseListener.dragCancel();
            }
        });
        mAnimating = true;
        animator.start();
    }

    /**
     * In share-element mode the view stays where it was let go, for the shared-element return
     * transition; otherwise it slides out before the listener closes the screen.
     */
    private void close() {
        if (mShareElementMode) {
            if (mDragCloseListener != null) mDragCloseListener.dragClose(true);
            return;
        }
        final float startY = mChildView.getTranslationY();
        final float endY = mParentView.getHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(startY, endY);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> mChildView.setTranslationY((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimating = false;
                if (mDragCloseListener != null) mDragCloseListener.dragClose(false);
                else mActivity.finish();
            }
        });
        mAnimating = true;
        animator.start();
    }
}
