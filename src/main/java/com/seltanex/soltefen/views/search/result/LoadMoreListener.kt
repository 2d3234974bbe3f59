/*
 * Scroll listener that calls onLoadMore once when the list comes to rest with its last item
 * visible. It then stays quiet until setLoading(false) clears the flag.
 */
package com.seltanex.soltefen.views.search.result

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class LoadMoreListener : RecyclerView.OnScrollListener() {

    private var mIsLoading: Boolean = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val adapter = recyclerView.adapter
        if (adapter == null) {
            return
        }
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        if (mIsLoading) {
            return
        }
        // Requires a LinearLayoutManager; any other layout manager fails this cast.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Example: with 20 items, last visible position 19 plus 1 equals 20, so loading starts.
        if (layoutManager.findLastVisibleItemPosition() + 1 != adapter.itemCount) {
            return
        }
        mIsLoading = true
        onLoadMore()
    }

    abstract fun onLoadMore()

    fun setLoading(isLoading: Boolean): LoadMoreListener {
        mIsLoading = isLoading
        return this
    }

    companion object {
        private const val TAG = "LoadMoreListener"
    }
}
