/*
 * Builds a fixed list of six letter papers, each pairing a key with two drawable resources, and
 * keeps the index of the selected one. The starting index comes from the key passed in, and the
 * listener is told of that paper while the adapter is constructed. Each bind gives the holder its
 * paper, a flag for whether it is selected, and the shared highlight drawable. A click in the
 * holder calls selectPosition, which stores the new index, tells the listener and rebinds only the
 * previously selected row, while the clicked holder highlights itself. Rows read the drawable at
 * bind time, so a drawable set later shows only after they rebind.
 */
package com.seltanex.soltefen.views.letter.adapter

import android.view.View
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.views.letter.beans.FutureLetterPaper
import pers.zy.borderlib.drawable.GradientBorderDrawable

class FutureLetterPaperAdapter(val type: String?, var selectListener: OnPaperSelectListener? = null) : BaseRecycleViewAdapter<FutureLetterPaper, FuturePaperItemVH>() {
    /**
     * Kept in the same order as the papers added in init, so an index found here is also the
     * adapter position of that paper.
     */
    val types = mutableListOf(
        "white",
        "pale_yellow_grid",
        "blue_grid",
        "red_background",
        "yellow_background",
        "celadon_background"
    )

    /**
     * A null or unknown key gives -1 here, which init replaces with 0.
     */
    private var lastSelect: Int = types.indexOf(type)
    private var selectDrawable: GradientBorderDrawable? = null

    init {
        // Replaces the base class list with the fixed paper set, so positions 0 to 5 match the
        // keys above.
        mData = java.util.ArrayList()

        mData.add(FutureLetterPaper("white", R.drawable.bg_write_letter_paper_1, R.drawable.bg_future_letter_paper_white_background))
        mData.add(FutureLetterPaper("pale_yellow_grid", R.drawable.bg_write_letter_paper_2, R.drawable.bg_future_letter_paper_pale_yellow_grid))
        mData.add(FutureLetterPaper("blue_grid", R.drawable.bg_write_letter_paper_3, R.drawable.bg_future_letter_paper_blue_grid))
        mData.add(FutureLetterPaper("red_background", R.drawable.bg_write_letter_paper_4, R.drawable.bg_future_letter_paper_red_background))
        mData.add(FutureLetterPaper("yellow_background", R.drawable.bg_write_letter_paper_5, R.drawable.bg_future_letter_paper_yellow_background))
        mData.add(FutureLetterPaper("celadon_background", R.drawable.bg_write_letter_paper_6, R.drawable.bg_future_letter_paper_celadon_background))

        // Unknown paper types fall back to the first paper
        if (lastSelect < 0) {
            lastSelect = 0
        }
        // Only a listener passed to the constructor receives this initial paper; one assigned
        // afterwards through the property is not called until the next selection.
        selectListener?.select(mData[lastSelect])
    }

    override fun createNewViewHolder(rootView: View?, viewType: Int): FuturePaperItemVH {
        return FuturePaperItemVH(rootView)
    }

    override fun onBaseBindViewHolder(holder: FuturePaperItemVH?, position: Int) {
        // Exactly one position matches lastSelect, so only that row is bound as selected.
        holder?.bindData(this, mData[position], lastSelect == position, selectDrawable)
    }

    /**
     * For example, with row 1 selected, selectPosition(3) stores 3, sends the red_background paper
     * to the listener and redraws row 1 as unselected. Row 3 is not notified here, because its
     * holder marks itself.
     */
    fun selectPosition(position: Int) {
        val last = lastSelect
        lastSelect = position
        selectListener?.select(mData[position])
        notifyItemChanged(last)
    }

    override fun setLayoutContent(viewType: Int): Int {
        return R.layout.item_write_letter_choose_paper
    }

    fun getSelectDrawable(): GradientBorderDrawable? {
        return selectDrawable
    }

    /**
     * Returns the adapter so the call can be chained right after construction.
     */
    fun setSelectDrawable(drawable: GradientBorderDrawable?): FutureLetterPaperAdapter {
        selectDrawable = drawable
        return this
    }
}
