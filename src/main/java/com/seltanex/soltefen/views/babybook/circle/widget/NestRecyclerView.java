package com.seltanex.soltefen.views.babybook.circle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView placed inside another scrolling list: while the finger moves it in its own
 * direction and it can still scroll that way, the parent is kept from taking the gesture.
 */
public class NestRecyclerView extends RecyclerView {

    private float mDownX;
    private float mDownY;

    public NestRecyclerView(Context context) {
        super(context);
    }

    public NestRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                boolean horizontal = Math.abs(dx) > Math.abs(dy);
                boolean canScroll = horizontal
                        ? canScrollHorizontally(dx > 0 ? -1 : 1)
                        : canScrollVertically(dy > 0 ? -1 : 1);
                LayoutManager lm = getLayoutManager();
                boolean ownDirection = lm != null && (horizontal ? lm.canScrollHorizontally() : lm.canScrollVertically());
                getParent().requestDisallowInterceptTouchEvent(ownDirection && canScroll);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
