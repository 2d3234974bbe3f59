/*
 * Extends ViewPager so that a horizontal drag past the end moves the whole pager instead of doing
 * nothing. This applies on the first page, on the last page, or when there is only one page. The
 * drag offset is capped, scaled to two thirds and applied as translationX, and each change is
 * reported through THScrollListener. On release, a drag longer than TO_OTHER_PAGE_DISTANCE asks
 * the listener for the next or previous page, while a shorter one animates back to zero.
 * onInterceptTouchEvent records pressX on each ACTION_DOWN, and onTouchEvent uses it as the drag
 * origin.
 */
package com.seltanex.soltefen.views.album.big;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.seltanex.soltefen.helper.DeviceUtils;

public class AlbumBigPhotoViewPager extends ViewPager {
    float pressX;
    float pressY;
    /**
     * Release distance beyond which an edge drag becomes a next-page or previous-page request.
     */
    private final int TO_OTHER_PAGE_DISTANCE = DeviceUtils.dpToPx(80);

    // 能拖拽的最大宽度
    public static final int MAX_DRAG_LENGTH = DeviceUtils.dpToPx(180);
    /**
     * When false, every touch goes to ViewPager's own handling.
     */
    private boolean canScrollToChangeable = true;
    private THScrollListener mTHScrollListener;

    public AlbumBigPhotoViewPager(Context context) {
        super(context);
    }

    public AlbumBigPhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScrollToChangeable(boolean canScrollToChangeable) {
        this.canScrollToChangeable = canScrollToChangeable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int current = getCurrentItem();
        // Middle pages, a missing or empty adapter and a disabled edge drag all fall through to
        // normal paging. With two pages, index 0 takes the first-page branch and index 1 takes the
        // last-page branch.
        if(getAdapter() == null || getAdapter().getCount() < 1 || !canScrollToChangeable || current > 0 && current < getAdapter().getCount() - 1)
            return super.onTouchEvent(ev);

        //只有一张图
        if(getAdapter().getCount() == 1) {

            switch ((ev.getAction())) {
                case MotionEvent.ACTION_DOWN:

                    break;

                case MotionEvent.ACTION_MOVE:
                    float transXDiff = (ev.getRawX() - pressX);
                    // Clamped to plus or minus MAX_DRAG_LENGTH before scaling. For example, if
                    // MAX_DRAG_LENGTH were 540 px, a 900 px drag is clamped to 540 and the pager
                    // moves 360 px.
                    if (transXDiff > MAX_DRAG_LENGTH)
                        transXDiff = MAX_DRAG_LENGTH;
                    else if (transXDiff < -MAX_DRAG_LENGTH)
                        transXDiff = -MAX_DRAG_LENGTH;

                    setTranslationX(transXDiff * 2 / 3);
                    return true;

                //手指起来
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Zero translation means no edge drag took place, so the release is left to
                    // ViewPager.
                    if (getTranslationX() != 0) {
                        transXDiff = (ev.getRawX() - pressX);

                        // With one image, either direction counts. A rightward drag requests the
                        // next page and a leftward drag requests the previous one, and the pager
                        // animates to half of MAX_DRAG_LENGTH on that side.
                        if (Math.abs(transXDiff) > TO_OTHER_PAGE_DISTANCE) {
                            if(mTHScrollListener != null) {
                                if(transXDiff > 0) {
                                    //下一页
                                    animate().translationX(MAX_DRAG_LENGTH / 2).start();
                                    mTHScrollListener.onTHScrollToNextPage();

                                }else{
                                    //上一页
                                    animate().translationX(-MAX_DRAG_LENGTH / 2).start();
                                    mTHScrollListener.onTHScrollToPreviousPage();
                                }
                            }
                        } else {
                            resetLoadingState();
                        }
                    } else {
                        return super.onTouchEvent(ev);
                    }
                    return true;
            }

            return super.onTouchEvent(ev);
        }

        //第一张
        else if (current == 0) {
            switch ((ev.getAction())) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    float transXDiff = (ev.getRawX() - pressX);
                    if (transXDiff > MAX_DRAG_LENGTH)
                        transXDiff = MAX_DRAG_LENGTH;

                    // On the first page only rightward drags move the pager; leftward drags go to
                    // ViewPager so it can page to index 1.
                    if (transXDiff >= 0) {
                        setTranslationX(transXDiff * 2 / 3);
                        return true;
                    } else {
                        return super.onTouchEvent(ev);
                    }

                //手指起来
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (getTranslationX() != 0) {
                        transXDiff = (ev.getRawX() - pressX);

                        // Only a rightward release beyond the threshold counts here. The listener
                        // is called when it is set, and the animation to half of MAX_DRAG_LENGTH
                        // runs in either case.
                        if (transXDiff > TO_OTHER_PAGE_DISTANCE) {
                            animate().translationX(MAX_DRAG_LENGTH / 2).start();
                            if(mTHScrollListener != null)
                                mTHScrollListener.onTHScrollToNextPage();

                        } else {
                            resetLoadingState();
                        }

                    } else {
                        return super.onTouchEvent(ev);
                    }
                    return true;
            }
        }
        //最后一张
        else {
            switch ((ev.getAction())) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    float transXDiff = (ev.getRawX() - pressX);
                    if (transXDiff < -MAX_DRAG_LENGTH)
                        transXDiff = -MAX_DRAG_LENGTH;

                    // Mirror of the first page: only leftward drags move the pager, and rightward
                    // drags page back normally.
                    if (transXDiff <= 0) {
                        setTranslationX(transXDiff * 2 / 3);
                        return true;
                    } else {
                        return super.onTouchEvent(ev);
                    }

                //手指起来
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (getTranslationX() != 0) {
                        transXDiff = (ev.getRawX() - pressX);

                        // A leftward release beyond the threshold animates to minus half of
                        // MAX_DRAG_LENGTH and requests the previous page.
                        if (transXDiff < -TO_OTHER_PAGE_DISTANCE) {
                            animate().translationX(-MAX_DRAG_LENGTH / 2).start();
                            if(mTHScrollListener != null)
                                mTHScrollListener.onTHScrollToPreviousPage();

                        } else {
                            resetLoadingState();
                        }
                    } else {
                        return super.onTouchEvent(ev);
                    }
                    return true;
            }
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void setTranslationX(float translationX) {
        // Every translation set through this method is reported to the listener, including each
        // ACTION_MOVE step.
        super.setTranslationX(translationX);
        if(mTHScrollListener != null)
            mTHScrollListener.onTHScrollTo(translationX);
    }

    /**
     * Animates back to zero and refreshes the adapter so the pages redraw. Does nothing if there
     * is no offset.
     */
    public void resetLoadingState() {
        if (getTranslationX() != 0) {
            animate().translationX(0).start();
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Same as resetLoadingState but jumps to zero at once, so the listener receives the zero
     * offset through setTranslationX.
     */
    public void resetLoadingStateNow() {
        if (getTranslationX() != 0) {
            setTranslationX(0);
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // pressX and pressY are set only here, so the edge drag in onTouchEvent measures from the
        // last ACTION_DOWN this method saw.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            pressX = ev.getRawX();
            pressY = ev.getRawY();
        }

        try{
            return super.onInterceptTouchEvent(ev);
        }catch (Throwable e){
        }

        return true;
    }

    public void setTHScrollListener(THScrollListener listener){
        mTHScrollListener = listener;
    }

    /**
     * Receives the current offset on each change. It also receives a request to move to the next
     * or previous item when an edge drag is released past the threshold.
     */
    public interface THScrollListener{
        void onTHScrollTo(float x);
        void onTHScrollToNextPage();
        void onTHScrollToPreviousPage();
    }
}
