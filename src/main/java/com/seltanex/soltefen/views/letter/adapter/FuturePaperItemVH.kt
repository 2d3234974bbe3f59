/*
 * Binds one paper thumbnail and switches its frame between the adapter's highlight drawable and a
 * plain background, showing a check mark only while the row is selected.
 */
package com.seltanex.soltefen.views.letter.adapter

import android.view.View
import android.widget.ImageView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.views.letter.beans.FutureLetterPaper
import com.seltanex.soltefen.widgets.RoundImageView
import pers.zy.borderlib.drawable.GradientBorderDrawable

class FuturePaperItemVH(itemView: View?) : BaseViewHolder<FutureLetterPaper>(itemView) {
    private var selectDrawable: GradientBorderDrawable? = null
    /**
     * Each bind replaces the click listener, and absoluteAdapterPosition is read when the click
     * happens, so the click reports the row's current position rather than the position it had at
     * bind time.
     */
    fun bindData(adapter: FutureLetterPaperAdapter, data: FutureLetterPaper, select: Boolean, drawable: GradientBorderDrawable?){
        super.bindData(data)

        // Stored so that a later click can apply the same highlight without another bind.
        selectDrawable = drawable
        itemView.setOnClickListener {
            adapter.selectPosition(absoluteAdapterPosition)
            // The adapter refreshes only the previously selected row, so the clicked row has to
            // switch itself to the selected look here.
            setSelectMode(true)
        }
        setSelectMode(select)
        itemView.findViewById<RoundImageView>(R.id.iv_paper).setImageResource(data.resId)
    }

    private fun setSelectMode(select: Boolean) {
        if(select){
            // A null drawable leaves the frame empty instead of falling back to the normal
            // background.
            itemView.findViewById<ImageView>(R.id.iv_bg_paper).setImageDrawable(selectDrawable)
        }
        else{
            itemView.findViewById<ImageView>(R.id.iv_bg_paper).setImageResource(R.drawable.bg_letter_paper_normal)
        }

        itemView.findViewById<View>(R.id.iv_right).visibility = if (select) View.VISIBLE else View.GONE
    }
}
