/*
 * Gives position 0 the full cloumCount span when hasHistory is true, so it fills a row; every
 * other cell takes one span.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import androidx.recyclerview.widget.GridLayoutManager

class StickerHistoryLookup(val hasHistory: Boolean, val cloumCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (hasHistory && position < 1) cloumCount else 1
}
