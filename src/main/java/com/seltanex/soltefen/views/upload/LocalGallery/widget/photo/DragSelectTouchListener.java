package com.seltanex.soltefen.views.upload.LocalGallery.widget.photo;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.helper.DeviceUtils;

/**
 * Long press an item, then drag over the others to give them the same state. The listener's
 * onSelectionStarted decides on the pressed item: null starts nothing, TRUE or FALSE is the state
 * (selected or not) that the dragged range gets. Items the range reaches get that state and items
 * it leaves again get the other one. Near the top or bottom edge the list scrolls by itself.
 */
public class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {

    private static final String TAG = "DragSelectTouch";

    public interface OnAdvancedDragSelectListener {
        /** @return the state the dragged items get, or null to start no selection */
        Boolean onSelectionStarted(int position);

        void onSelectChange(int start, int end, boolean isSelected);

        void onSelectionFinished(int finalSelectedPosition);
    }

    private OnAdvancedDragSelectListener mListener;
    private boolean mDebug = false;

    private RecyclerView mRecyclerView;
    private GestureDetector mGestureDetector;
    private boolean mActive = false;
    private boolean mSelectState = true;
    private int mStart = RecyclerView.NO_POSITION;
    private int mEnd = RecyclerView.NO_POSITION;
    private float mLastX;
    private float mLastY;
    private int mScrollSpeed = 0;
    private final int mHotspotHeight = DeviceUtils.dpToPx(56);
    private final int mMaxScrollSpeed = DeviceUtils.dpToPx(16);

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mActive || mScrollSpeed == 0 || mRecyclerView == null) {
                return;
            }
            mRecyclerView.scrollBy(0, mScrollSpeed);
            updateRange(mLastX, mLastY);
            mRecyclerView.postOnAnimation(this);
        }
    };

    public DragSelectTouchListener withSelectListener(OnAdvancedDragSelectListener listener) {
        mListener = listener;
        return this;
    }

    public DragSelectTouchListener withDebug(boolean debug) {
        mDebug = debug;
        return this;
    }

    private void ensureDetector(final RecyclerView rv) {
        if (mGestureDetector != null && mRecyclerView == rv) {
            return;
        }
        mRecyclerView = rv;
        mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                startSelection(e.getX(), e.getY());
            }
        });
    }

    private void startSelection(float x, float y) {
        if (mRecyclerView == null || mListener == null) {
            return;
        }
        int position = positionAt(x, y);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Boolean state = mListener.onSelectionStarted(position);
        if (state == null) {
            return;
        }
        mSelectState = state;
        mActive = true;
        mStart = position;
        mEnd = position;
        mLastX = x;
        mLastY = y;
        mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        log("start " + position + " state " + state);
    }

    private int positionAt(float x, float y) {
        View child = mRecyclerView.findChildViewUnder(x, y);
        return child == null ? RecyclerView.NO_POSITION : mRecyclerView.getChildAdapterPosition(child);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        ensureDetector(rv);
        mGestureDetector.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (mActive) {
                finish();
                return true;
            }
        }
        return mActive;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (!mActive) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mLastX = e.getX();
                mLastY = e.getY();
                updateAutoScroll(e.getY(), rv.getHeight());
                updateRange(mLastX, mLastY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finish();
                break;
        }
    }

    private void updateAutoScroll(float y, int height) {
        int speed = 0;
        if (y < mHotspotHeight) {
            speed = -(int) (mMaxScrollSpeed * (mHotspotHeight - Math.max(0, y)) / mHotspotHeight);
        } else if (y > height - mHotspotHeight) {
            speed = (int) (mMaxScrollSpeed * (Math.min(height, y) - (height - mHotspotHeight)) / mHotspotHeight);
        }
        boolean wasScrolling = mScrollSpeed != 0;
        mScrollSpeed = speed;
        if (speed != 0 && !wasScrolling) {
            mRecyclerView.postOnAnimation(mScrollRunnable);
        }
    }

    /**
     * Moves the range's far end to the item under (x, y), telling the listener which items came
     * into the range and which left it.
     */
    private void updateRange(float x, float y) {
        int position = positionAt(x, y);
        if (position == RecyclerView.NO_POSITION || position == mEnd) {
            return;
        }
        int oldMin = Math.min(mStart, mEnd);
        int oldMax = Math.max(mStart, mEnd);
        int newMin = Math.min(mStart, position);
        int newMax = Math.max(mStart, position);
        // Items leaving the range get the other state back.
        if (oldMin < newMin) {
            mListener.onSelectChange(oldMin, newMin - 1, !mSelectState);
        }
        if (oldMax > newMax) {
            mListener.onSelectChange(newMax + 1, oldMax, !mSelectState);
        }
        // Items entering the range get the chosen state.
        if (newMin < oldMin) {
            mListener.onSelectChange(newMin, oldMin - 1, mSelectState);
        }
        if (newMax > oldMax) {
            mListener.onSelectChange(oldMax + 1, newMax, mSelectState);
        }
        mEnd = position;
        log("range " + mStart + ".." + mEnd);
    }

    private void finish() {
        mActive = false;
        mScrollSpeed = 0;
        if (mRecyclerView != null) {
            mRecyclerView.removeCallbacks(mScrollRunnable);
        }
        if (mListener != null) {
            mListener.onSelectionFinished(mEnd);
        }
        log("finish " + mEnd);
        mStart = RecyclerView.NO_POSITION;
        mEnd = RecyclerView.NO_POSITION;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void log(String msg) {
        if (mDebug) {
            Log.d(TAG, msg);
        }
    }
}
