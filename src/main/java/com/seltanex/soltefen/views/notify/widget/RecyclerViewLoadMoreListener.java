/*
 * Scroll listener that asks the subclass for the next page once the list comes to rest near its
 * end. On each change to the idle state, and only while enabled and not already loading, it checks
 * whether the last visible position lies within the threshold of the final item. If so, it marks
 * itself loading and calls onLoadMore. The caller reports the outcome through loadMoreFinish or
 * setLoading(false), and until then no further request fires.
 */
package com.seltanex.soltefen.views.notify.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class RecyclerViewLoadMoreListener extends RecyclerView.OnScrollListener {
    public static String TAG = "RecyclerViewLoadMoreListener";

    private boolean loadMoreEnable = false;
    /**
     * Set to true before onLoadMore is called, so repeated idle events do not request the same
     * page twice.
     */
    private boolean isLoading;
    private boolean isLoadFail = false;
    private int mVisibleThreshold;
    private final RecyclerView.LayoutManager mLayoutManager;
    private static final int DEFAULT_VISIBLE_THRESHOLD = 3;

    /**
     * 需要加载更多的监听器
     * @param layoutManager LinearLayoutManager 或 StaggeredGridLayoutManager
     * @param visibleThreshold 距离多远时加载更多
     */
    public RecyclerViewLoadMoreListener(RecyclerView.LayoutManager layoutManager, int visibleThreshold) {
        this.mLayoutManager = layoutManager;
        this.mVisibleThreshold = visibleThreshold;
    }

    /**
     * 需要加载更多的监听器，使用默认阈值
     * @param layoutManager LinearLayoutManager 或 StaggeredGridLayoutManager
     */
    public RecyclerViewLoadMoreListener(RecyclerView.LayoutManager layoutManager) {
        this(layoutManager, DEFAULT_VISIBLE_THRESHOLD);
    }

    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (!loadMoreEnable) {
            return;
        }

        if (!isLoading && newState == RecyclerView.SCROLL_STATE_IDLE) {

            if (mLayoutManager instanceof LinearLayoutManager) {
                int last = ((LinearLayoutManager)mLayoutManager).findLastVisibleItemPosition();
                // GridLayoutManager also takes this branch, since it is a LinearLayoutManager.
                // Example: with 20 items and threshold 3, loading starts once position 16 is
                // visible. With no items the position is -1, which is above the bound of -4, so
                // loading still starts.
                if(last < (mLayoutManager.getItemCount() - 1 - mVisibleThreshold)){
                    return;
                }

            }else if(mLayoutManager instanceof StaggeredGridLayoutManager){
                // Each span reports its own last visible position, and the largest one is compared
                // with the bound.
                int[] lastVisibleItems = new int[((StaggeredGridLayoutManager)mLayoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager)mLayoutManager).findLastVisibleItemPositions(lastVisibleItems);

                if (last(lastVisibleItems) < mLayoutManager.getItemCount() - 1 - mVisibleThreshold) {
                    return;
                }

            }else{
                // Any other layout manager never starts loading.
                return;
            }

            isLoading = true;
            onLoadMore();
        }
    }

    public boolean isLoadFail() {
        return isLoadFail;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        isLoadFail = false;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        // Disabling also clears the loading flag; enabling again leaves it as it was.
        if(!loadMoreEnable) {
            isLoading = false;
        }
    }

    public void loadMoreFinish(boolean isSuccess) {
        isLoading = false;
        isLoadFail = !isSuccess;
    }

    /**
     * Leaves isLoading true, so setLoadMoreEnable(true) alone does not resume loading;
     * loadMoreFinish or setLoading(false) is needed as well.
     */
    public void reset() {
        loadMoreEnable = false;
        isLoading = true;
        isLoadFail = false;
    }

    //找到数组中最大的值
    private static int last(int[] lastPositions) {
        // Expects at least one entry; a staggered layout always has at least one span.
        int last = lastPositions[0];
        for (int value : lastPositions) {
            if (value > last) {
                last = value;
            }
        }
        return last;
    }
}
