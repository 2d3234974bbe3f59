package com.raldevio.shop.ui.widgets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 加载更多
 */
abstract class EndlessRecyclerOnScrollListener @JvmOverloads constructor(private val mLinearLayoutManager: LinearLayoutManager,
                                               // How close to the end the list may get before more is loaded
                                               private val visibleThreshold: Int = DEFAULT_VISIBLE_THRESHOLD
                                               ) : RecyclerView.OnScrollListener() {

    private var previousTotal = 0

    /**
     * Starts true so the first scroll only records the initial item count instead of asking for
     * more.
     */
    private var loading = true

    var visibleItemCount = 0
    var totalItemCount = 0
    var firstVisibleItem = 0

    companion object {
        private const val DEFAULT_VISIBLE_THRESHOLD = 3
        var TAG: String? = "EndlessRecyclerOnScrollListener"
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        visibleItemCount = recyclerView.childCount
        totalItemCount   = mLinearLayoutManager.getItemCount()
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition()

        var lastItem = firstVisibleItem

        if (loading) {
            // A load counts as finished once the item count grows past the last recorded total.
            // Until then no new request is made.
            if (totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }
        }

        // Fires when the items not on screen are no more than the first visible position plus the
        // threshold. With 20 items, 8 on screen and threshold 3, it fires once the first visible
        // position reaches 9. onLoadMore's result becomes the loading flag, so returning false
        // allows another request on the next scroll.
        if (!loading && (totalItemCount - visibleItemCount) <= (lastItem + visibleThreshold)) {
            // End has been reached
            loading = onLoadMore()
        }
    }

    /**
     * Use when the list is replaced, so the next item count is compared against zero.
     */
    fun reset() {
        previousTotal = 0
        loading = true
    }

    /**
     * Callback method to be invoked when the end of a RecyclerView
     * has been reached.
     *
     * @return True if more data is being loaded; false otherwise.
     */
    abstract fun onLoadMore(): Boolean
}
