package com.pribevia.calendar.view.fastscroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 快速滑动条
 * A drag handle on the end edge of a RecyclerView: dragging it jumps the list to the same
 * proportion of its items and shows the adapter's section text in a bubble beside the handle.
 * A tap on the handle without a drag is reported as a click.
 */
public class FastScroller extends LinearLayout {

    private static final int HANDLE_WIDTH_DP = 6;
    private static final int HANDLE_HEIGHT_DP = 48;

    private final View handle;
    private final TextView bubble;
    private final int touchSlop;

    private SectionIndexer sectionIndexer;
    private RecyclerView recyclerView;
    private FastScrollListener fastScrollListener;

    private boolean dragging;
    private boolean moved;
    private float downY;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // While dragging, the handle follows the finger instead.
            if (!dragging) {
                int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
                float proportion = range > 0 ? recyclerView.computeVerticalScrollOffset() / (float) range : 0;
                setHandlePosition(proportion);
            }
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        bubble = new TextView(context);
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = dpToPx(8);
        bubble.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable bubbleBg = new GradientDrawable();
        bubbleBg.setColor(0xCC333333);
        bubbleBg.setCornerRadius(dpToPx(4));
        bubble.setBackground(bubbleBg);
        bubble.setVisibility(INVISIBLE);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        handle = new View(context);
        GradientDrawable handleBg = new GradientDrawable();
        handleBg.setColor(0x99333333);
        handleBg.setCornerRadius(dpToPx(HANDLE_WIDTH_DP) / 2f);
        handle.setBackground(handleBg);
        LayoutParams handleParams = new LayoutParams(dpToPx(HANDLE_WIDTH_DP), dpToPx(HANDLE_HEIGHT_DP));
        handleParams.leftMargin = dpToPx(4);
        handleParams.rightMargin = dpToPx(4);
        addView(handle, handleParams);
    }

    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    public void setFastScrollListener(FastScrollListener fastScrollListener) {
        this.fastScrollListener = fastScrollListener;
    }

    /**
     * Joins the RecyclerView's parent, on its end edge, unless this view already has a parent.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (getParent() == null && recyclerView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            if (parent instanceof FrameLayout) {
                parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
            } else {
                parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void detachRecyclerView() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the handle starts a drag.
                if (event.getX() < handle.getLeft() - touchSlop
                        || event.getY() < handle.getY() - touchSlop
                        || event.getY() > handle.getY() + handle.getHeight() + touchSlop) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                moved = false;
                downY = event.getY();
                if (fastScrollListener != null) {
                    fastScrollListener.onFastScrollStart(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                if (!moved && Math.abs(event.getY() - downY) < touchSlop) {
                    return true;
                }
                moved = true;
                float proportion = getHeight() > 0 ? Math.max(0f, Math.min(1f, event.getY() / getHeight())) : 0;
                setHandlePosition(proportion);
                scrollToProportion(proportion);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                bubble.setVisibility(INVISIBLE);
                getParent().requestDisallowInterceptTouchEvent(false);
                if (fastScrollListener != null) {
                    fastScrollListener.onFastScrollStop(this);
                    if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        fastScrollListener.onFastScrollClick(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollToProportion(float proportion) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount <= 0) {
            return;
        }
        int position = Math.min(itemCount - 1, (int) (proportion * itemCount));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        CharSequence text = sectionIndexer != null ? sectionIndexer.getSectionText(position) : null;
        if (text != null && text.length() > 0) {
            bubble.setText(text);
            bubble.setVisibility(VISIBLE);
        } else {
            bubble.setVisibility(INVISIBLE);
        }
    }

    /**
     * Places the handle, and the bubble beside it, at the proportion 0..1 of this view's height.
     */
    private void setHandlePosition(float proportion) {
        float y = (getHeight() - handle.getHeight()) * proportion;
        handle.setY(y);
        bubble.setY(Math.max(0, y + (handle.getHeight() - bubble.getHeight()) / 2f));
    }

    private int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 快速滑动的开始、结束与点击
     */
    public interface FastScrollListener {
        void onFastScrollStart(FastScroller fastScroller);

        void onFastScrollStop(FastScroller fastScroller);

        void onFastScrollClick(FastScroller fastScroller);
    }
}
