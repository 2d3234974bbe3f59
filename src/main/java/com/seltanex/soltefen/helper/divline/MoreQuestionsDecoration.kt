package com.seltanex.soltefen.helper.divline

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.helper.DeviceUtils

/**
 * Spacing of the horizontal list of suggested questions: a gap between items and at both ends.
 */
class MoreQuestionsDecoration(private val spaceDp: Int = 8) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        val space = DeviceUtils.dpToPx(spaceDp)
        outRect.left = if (position == 0) space * 2 else space / 2
        outRect.right = if (position == count - 1) space * 2 else space / 2
    }
}
