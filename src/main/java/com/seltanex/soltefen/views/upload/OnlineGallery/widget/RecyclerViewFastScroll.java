/*
 * Lays a draggable fast-scroll handle and a date popup over a RecyclerView, which must be attached
 * through setRecyclerView. Scrolling the list shows the handle, moves it to the matching fraction
 * of this view's length and queues a delayed hide. Dragging the handle scrolls the list to the
 * item at the same fraction and fills the popup from the adapter's date strings. The handler, the
 * scroll listener and the touch code share mHandleShown, the drag start point and the popup's
 * visibility, and these decide whether the hide timer runs.
 */
package com.seltanex.soltefen.views.upload.OnlineGallery.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;

public class RecyclerViewFastScroll extends FrameLayout {

    /**
     * Milliseconds the handle stays visible after the last scroll or release before a hide is
     * tried.
     */
    private static final long DELAYED = 1500;
    private static final int MSG_HIDE_HANDLE = 0;

    private View mScrollHandle;
    private RecyclerView mRecyclerView;
    private TextView mDate1;
    private TextView mDate2;
    private View mPopupDate;
    private int mOrientation;
    private float mLastX;
    private float mLastY;
    private boolean mHandleShown;
    private int mRange;

    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_HIDE_HANDLE) {
                hideHandle();
            }

            return true;
        }
    });

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            showHandle();
            // Clearing pending hides first leaves at most one in the queue, so each scroll pushes
            // the hide further out.
            mHandler.removeMessages(MSG_HIDE_HANDLE);
            // A visible popup means a drag is under way, so no hide is queued until ACTION_UP
            // restarts the timer.
            if (mPopupDate.getVisibility() != View.VISIBLE) {
                mHandler.sendEmptyMessageDelayed(MSG_HIDE_HANDLE, DELAYED);
            }
            refreshScrollHandle();
        }
    };

    public RecyclerViewFastScroll(Context context) {
        super(context);
        initial(context);
    }

    public RecyclerViewFastScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public RecyclerViewFastScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the shown handle starts a drag. Any other down falls through to
                // the final return false, so this view gets no more of that gesture and the touch
                // reaches the list below.
                if (isPointInside(event.getX(), event.getY())) {
                    mLastX = event.getX();
                    mLastY = event.getY();
                    mHandler.removeMessages(MSG_HIDE_HANDLE);
                    mPopupDate.setVisibility(View.VISIBLE);
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves within 5 px of the down point along the scroll axis are ignored, but the
                // return below still consumes them.
                if (couldMove(event.getX(), event.getY())) {
                    int itemCount = mRecyclerView.getAdapter().getItemCount();
                    if (mOrientation == RecyclerView.VERTICAL) {
                        // The touch fraction picks the target item. For example, 200 items and y
                        // 250 in a 1000 px tall view give position 50.
                        mRecyclerView.scrollToPosition((int) (itemCount *
                                (event.getY() / getHeight())));
                    } else {
                        mRecyclerView.scrollToPosition((int) (itemCount *
                                (event.getX() / getWidth())));
                    }

                    mHandler.removeMessages(MSG_HIDE_HANDLE);
                    refreshScrollHandle();
                    refreshDate();
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel restarts the hide timer. hideHandle still waits until the list is idle.
                mHandler.sendEmptyMessageDelayed(MSG_HIDE_HANDLE, DELAYED);
                mPopupDate.setVisibility(View.INVISIBLE);
                return true;

            default:
                // Any other action is consumed once a gesture is in progress
                return true;
        }

        return false;
    }

    private void initial(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.recycler_view_fast_scroll, this, true);
        mScrollHandle = findViewById(R.id.fast_scroll_handle);
        mPopupDate = findViewById(R.id.popupDate);
        mDate1 = (TextView) findViewById(R.id.date1);
        mDate2 = (TextView) findViewById(R.id.date2);
    }

    /**
     * Must run before any scroll or touch, since both dereference mRecyclerView. The layout
     * manager must be a LinearLayoutManager or the cast throws, and its orientation is read only
     * here.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mOrientation = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
        recyclerView.setOnScrollListener(mOnScrollListener);
    }

    private void showHandle() {
        if (!mHandleShown) {
            mHandleShown = true;
            mScrollHandle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides only while the list is idle. A hide that arrives mid-fling is dropped, and the handle
     * stays until a later scroll or release queues another.
     */
    private void hideHandle() {
        if (mHandleShown && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            mHandleShown = false;
            mScrollHandle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Centres the handle on offset and clamps it inside this view. With height 1000 and a handle
     * of 100, offset 500 gives 450, and offset 0 gives -50, which is clamped to 0.
     */
    private void setPosition(float offset) {
        if (mOrientation == RecyclerView.VERTICAL) {
            mScrollHandle.setY(getValueInRange(0, getHeight() - mScrollHandle.getHeight(),
                    (int) (offset - (mScrollHandle.getHeight() / 2))));
        } else {
            mScrollHandle.setX(getValueInRange(0, getWidth() - mScrollHandle.getWidth(),
                    (int) (offset - (mScrollHandle.getWidth() / 2))));
        }
    }

    private int getValueInRange(int min, int max, int value) {
        return Math.min(Math.max(min, value), max);
    }

    private boolean isPointInside(float x, float y) {
        if (!mHandleShown) {
            return false;
        } else {
            return (x >= mScrollHandle.getX() && x <= (mScrollHandle.getX() +
                    mScrollHandle.getWidth())
                    && (y >= mScrollHandle.getY()) && y <= (mScrollHandle.getY() +
                    mScrollHandle.getHeight()));
        }
    }

    /**
     * Compares against the down position, not the previous move, so once the touch is past 5 px
     * every later move counts.
     */
    private boolean couldMove(float x, float y) {
        if (mOrientation == RecyclerView.VERTICAL) {
            if (Math.abs(y - mLastY) > 5) {
                return true;
            }
        } else {
            if (Math.abs(x - mLastX) > 5) {
                return true;
            }
        }

        return false;
    }

    private void refreshScrollHandle() {
        // The list must be a CustomRecyclerView or this cast throws ClassCastException.
        CustomRecyclerView recyclerView = (CustomRecyclerView) mRecyclerView;
        float offset;
        if (mOrientation == RecyclerView.VERTICAL) {
            mRange = recyclerView.getVerticalRange();
            // Offset over range is the scrolled fraction, which is then scaled to this view's
            // height.
            offset = (float) (recyclerView.getVerticalOffset()) / mRange;
            setPosition(getHeight() * offset);
        } else {
            mRange = recyclerView.getHorizontalRange();
            offset = (float) (recyclerView.getHorizontalOffset()) / mRange;
            setPosition(getWidth() * offset);
        }
    }

    private void refreshDate() {
        if (mRecyclerView.getAdapter() instanceof RecyclerViewIndicator) {
            RecyclerViewIndicator adapter = (RecyclerViewIndicator) mRecyclerView.getAdapter();
            // Child 0 is the first attached child, so first is the adapter position of the leading
            // laid-out item.
            View child = mRecyclerView.getChildAt(0);
            int first = mRecyclerView.getChildPosition(child);
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // In horizontal mode the date comes from two items further on, capped at the last
                // item. For example, first 5 with 6 items gives min(7, 5) = 5.
                first += 2;
                first = Math.min(first, mRecyclerView.getAdapter().getItemCount() - 1);
            }
            // Uses the first two entries of the returned array for the two popup lines.
            String[] main_sub = adapter.getDateStrings(first);
            mDate1.setText(main_sub[0]);
            mDate2.setText(main_sub[1]);
        }
    }
}
