/*
 * A horizontal RecyclerView that shows clip thumbnails through ClipThumbAdapter and can scroll
 * itself for playback. The first pre-draw pass records half the view width less 2 dp as the spacer
 * width and centre line. A setData call made before that pass stores its clips, and the pass
 * replays it. A main-looper handler drives auto play by scrolling a small step every 25 ms until
 * stop or release. The adapter's scroll listener turns those scrolls into progress callbacks.
 */
package com.seltanex.soltefen.widgets.image2video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirolio.imageeditor.model.Info;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.soltefen.th_base.utils.CollectionUtils;

import java.util.List;

public class HorizontalThumbRecyclerView extends RecyclerView {

    /**
     * Step per 25 ms tick, in integer px: 32 dp divided by 40. At density 2.75 that is 88 / 40, or
     * 2 px, so roughly 32 dp per second before truncation. At density 1 the result is 0, which the
     * handler raises to 1 px.
     */
    private int preSecondDistance = DeviceUtils.dpToPx(32) / 40;
    private int mRVWidth;
    private ClipThumbAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private boolean autoPlayState = false; //记录自动播放状态
    private OnClipScrollListener onClipScrollListener;
    private ClipThumbAdapter.OnThumbScrollListener onThumbScrollListener;
    private long mTotalDuration;
    private boolean canScroll = false;
    private List<Info> mPendingClipInfos;

    public HorizontalThumbRecyclerView(Context context) {
        this(context, null);
        getRVWidth();
    }

    public HorizontalThumbRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        getRVWidth();
    }

    public HorizontalThumbRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getRVWidth();
    }

    private void getRVWidth() {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs only once, since the listener then removes itself. Returning false cancels
                // this draw, so the next frame shows the adapter created by the replayed setData.
                mRVWidth = (getWidth() / 2) - DeviceUtils.dpToPx(2);
                getViewTreeObserver().removeOnPreDrawListener(this);
                if (mPendingClipInfos != null) {
                    List<Info> clipInfos = mPendingClipInfos;
                    mPendingClipInfos = null;
                    setData(clipInfos, mTotalDuration);
                }
                return false;
            }
        });

        // Scrolling in either direction depends on canScroll, which setData turns on only when
        // clips exist.
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return canScroll;
            }

            @Override
            public boolean canScrollHorizontally() {
                return canScroll;
            }
        };

        setLayoutManager(mLayoutManager);
    }

    public void setData(List<Info> clipInfos, long totalDuration){
        setCanScroll(!CollectionUtils.isEmpty(clipInfos));
        mTotalDuration = totalDuration;
        // Until the first pre-draw pass has set mRVWidth, setData keeps the clips and that pass
        // creates the adapter.
        if(mRVWidth != 0){
            if(mAdapter != null){
                // Releasing the old adapter clears its list and removes its scroll listener before
                // the new adapter attaches its own.
                mAdapter.release();
            }
            // The adapter is given the spacer width, and that same value acts as its centre line.
            mAdapter = new ClipThumbAdapter(this, clipInfos, mRVWidth, mTotalDuration);
            if(onThumbScrollListener != null){
                mAdapter.setOnThumbScrollListener(onThumbScrollListener);
            }
            setAdapter(mAdapter);
        } else {
            mPendingClipInfos = clipInfos;
        }
    }

    public void setOnClipScrollListener(OnClipScrollListener onClipScrollListener) {
        this.onClipScrollListener = onClipScrollListener;
    }

    public OnClipScrollListener getOnClipScrollListener() {
        return onClipScrollListener;
    }

    public void setOnThumbScrollListener(ClipThumbAdapter.OnThumbScrollListener onThumbScrollListener) {
        this.onThumbScrollListener = onThumbScrollListener;
        if (mAdapter != null) {
            mAdapter.setOnThumbScrollListener(onThumbScrollListener);
        }
    }

    public boolean isAutoPlayState() {
        return autoPlayState;
    }

    public void replay() {
        // Sets auto play so that onScrolled can stop playback when the end is reached.
        autoPlayState = true;

        if (mLayoutManager != null)
            ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(0, 0);

        // Removing any queued tick first keeps a single chain of ticks running.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessage(0);
    }

    public void start() {
        if (mHandler == null)
            return;
        autoPlayState = true;
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessage(0);
    }

    public void stop() {
        if (mHandler == null)
            return;
        autoPlayState = false;
        mHandler.removeMessages(0);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The chain ends on its own when there is no adapter or no item. Otherwise it
                    // reposts every 25 ms, and each scrollBy reaches the adapter's onScrolled,
                    // which calls stop at the end.
                    if(mAdapter != null && mAdapter.getItemCount() > 0){
                        scrollBy(Math.max(preSecondDistance, 1), 0);
                        mHandler.sendEmptyMessageDelayed(0, 25);
                    }
                    break;
            }
        }
    };

    /**
     * With mHandler set to null, later start and stop calls return early.
     */
    public void release(){
        if(mAdapter != null){
            mAdapter.release();
            mAdapter = null;
        }
        onClipScrollListener = null;
        onThumbScrollListener = null;
        mPendingClipInfos = null;
        mHandler = null;
    }

    /**设置是否可滑动*/
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    public interface OnClipScrollListener {
        /**
         * 滚动回调
         *
         * @param percent          当前时长占总时长的比例
         * @param currentDurations 当前时长
         */
        void scroll(float percent, long currentDurations);

        void scrollComplete();
    }
}
