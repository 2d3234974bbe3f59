/*
 * A ViewPager that advances pages on a timer and pauses while the user touches it. A main-thread
 * Handler runs a cycle: 1001 switches to the auto-play transformer and slow scrolling, 1002 moves
 * one page forward every 3 s until the last page, and 1003, 1.5 s later, notifies the
 * OnPlayCompleteListener. Touch, setCurrentItem(boolean, int), delayAutoScroll and resume cancel
 * pending messages, and all except touch down or move schedule 1001 again after 3 s. Reflection
 * replaces the pager's scroller with one whose duration factor the transformer switch sets.
 */
package com.seltanex.soltefen.views.ImageTag.ltd.widget.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import com.seltanex.soltefen.views.ImageTag.ltd.transforms.AutoPlayTransformer;
import com.seltanex.soltefen.views.ImageTag.ltd.transforms.DefaultPlayTransformer;

import java.lang.reflect.Field;

public class SwipeViewPager extends ViewPager {

    private final Handler mHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what == 1001)
            {
                setPageTransformer(false);
                // 1002 is sent right away, so the first page advance happens as soon as auto mode
                // starts.
                sendEmptyMessage(1002);
            }
            else if(msg.what == 1002)
            {
                int currentPosi = getCurrentItem();

                if (getAdapter() != null && currentPosi+1 < getAdapter().getCount()) {
                    setCurrentItem(currentPosi + 1);
                    sendEmptyMessageDelayed(1002, 3000);
                }else{
                    // With no adapter, or on the last page, the cycle ends by sending 1003.
                    sendEmptyMessageDelayed(1003, 1500);
                }
            }else if(msg.what == 1003){
                if(onPlayCompleteListener != null)
                    onPlayCompleteListener.playComplete();
            }
        }
    };

    public interface OnPlayCompleteListener{
        void playComplete();
    }

    private OnPlayCompleteListener onPlayCompleteListener;

    public void setOnPlayCompleteListener(OnPlayCompleteListener onPlayCompleteListener) {
        this.onPlayCompleteListener = onPlayCompleteListener;
    }

    public SwipeViewPager(Context context) {
        super(context);
        // This constructor leaves auto mode off, whereas the two-argument one enters it at once.
        postInitViewPager();
    }

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
        setPageTransformer(false);
    }

    private boolean isAutoMode;
    float downX;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        // The direction is recorded before the base call, so isWasSwipeToRight reflects this event
        // even if that call throws.
        wasSwipeToRight = wasSwipeToRightEvent(event);

        try {
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            // Errors from the base touch handling are ignored
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        wasSwipeToRight = wasSwipeToRightEvent(event);
        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            removeAllMsg();
            // Lifting the finger restarts the 3 s countdown to auto-play.
            mHandler.sendEmptyMessageDelayed(1001, 3000);
        }
        else if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Any press or drag leaves auto mode and stops the timer.
            setPageTransformer(true);
            removeAllMsg();
        }

        return super.onTouchEvent(event);
    }

    private boolean wasSwipeToRight;
    private boolean wasSwipeToRightEvent(MotionEvent event) {
        boolean val = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The result is true when the finger is left of where it went down: down at 300
                // and now at 250 gives 50 > 0.
                val = (downX - event.getX()) > 0;
                break;
            default:
                val = false;
                break;
        }

        return val;
    }

    /**
     * true switches to DefaultPlayTransformer with normal speed, and false switches to
     * AutoPlayTransformer with scrolls six times slower. Each branch acts only when isAutoMode
     * changes, so repeated calls do not create new transformers.
     */
    public void setPageTransformer(boolean isAutoPlay) {
        if(isAutoPlay)
        {
            if(isAutoMode) {
                isAutoMode = false;
                setPageTransformer(true, new DefaultPlayTransformer(this));
                setScrollDurationFactor(1.0f);
            }
        }
        else
        {
            if(!isAutoMode) {
                isAutoMode = true;
                setPageTransformer(true, new AutoPlayTransformer(this));
                setScrollDurationFactor(6.0f);
            }
        }
    }

    public void setCurrentItem(boolean smoothScroll, int item) {
        // In auto mode a non-smooth request is ignored. Otherwise the pager always jumps without
        // animation, whatever the flag says.
        if(isAutoMode && !smoothScroll)
            return;
        setPageTransformer(true);
        removeAllMsg();
        mHandler.sendEmptyMessageDelayed(1001, 3000);
        super.setCurrentItem(item, false);
    }

    public void delayAutoScroll() {
        removeAllMsg();
        mHandler.sendEmptyMessageDelayed(1001, 3000);
    }

    public boolean isWasSwipeToRight() {
        return wasSwipeToRight;
    }

    private void postInitViewPager() {
        try {
            Class<?> viewpager = ViewPager.class;
            // These are private fields of ViewPager. If the lookup fails, the exception is
            // swallowed and the default scroller stays.
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = viewpager.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            mScroller = new ScrollerCustomDuration(getContext(), (Interpolator) interpolator.get(null));
            scroller.set(this, mScroller);
        } catch (Exception e) {
        }
    }

    /**
     * Field initializers run before the constructor body, so the scroller that postInitViewPager
     * sets is not overwritten by this null.
     */
    private ScrollerCustomDuration mScroller = null;

    public void setScrollDurationFactor(double scrollFactor) {
        // Needs mScroller, which the constructors set.
        mScroller.setScrollDurationFactor(scrollFactor);
    }

    /**
     * Only the flag changes, not the transformer or the duration factor. The next
     * setPageTransformer call compares against this value.
     */
    public void setAutoMode(boolean autoMode) {
        isAutoMode = autoMode;
    }

    public boolean isAutoMode() {
        return isAutoMode;
    }

    private void removeAllMsg(){
        mHandler.removeMessages(1001);
        mHandler.removeMessages(1002);
        mHandler.removeMessages(1003);
    }

    public void pause(){
        removeAllMsg();
    }

    public void resume(boolean isAuto){

        if(!isEnabled())
            return;

        removeAllMsg();
        if(getAdapter() != null) {
            // Auto resume on the last page rewinds to page 0 through ViewPager's (int, boolean)
            // overload, which skips the auto-mode guard.
            if(isAuto && getCurrentItem() == (getAdapter().getCount()-1))
                setCurrentItem(0, false);
            mHandler.sendEmptyMessageDelayed(1001, 3000);
        }
    }
}
