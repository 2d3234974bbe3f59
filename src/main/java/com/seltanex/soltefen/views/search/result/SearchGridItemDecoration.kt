package com.seltanex.soltefen.views.search.result

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of space px between the cells of the search result grid. Rows that take the whole width
 * (result count, date header, footer) get no offsets.
 */
class SearchGridItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val spanCount = layoutManager.spanCount
        if (lp.spanSize >= spanCount) return

        // Each cell gives up the same width in total, so the columns stay equal: with 3 columns
        // and space 15, the cells get (0,10), (5,5) and (10,0) as left and right.
        val column = lp.spanIndex
        outRect.left = column * space / spanCount
        outRect.right = space - (column + 1) * space / spanCount
        outRect.bottom = space
    }
}
