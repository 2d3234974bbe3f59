/*
 * Shows each CmtData row in the shared item_cmt_likes layout with a fixed comment icon and the
 * adapter's text color; defTextColor returns the adapter for chaining and affects only rows bound
 * after it is called.
 */
package com.seltanex.soltefen.views.babybook.widget.likes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.ItemCmtLikesBinding
import com.seltanex.soltefen.views.babybook.beans.CmtData

class CmtAdapter : BaseQuickAdapter<CmtData, BaseViewHolder>(R.layout.item_cmt_likes) {

    private var defTextColor = 0x333333

    override fun convert(holder: BaseViewHolder, item: CmtData) {
        ItemCmtLikesBinding.bind(holder.itemView).apply {
            imageView.setImageResource(R.drawable.icon_timeline_comment)
            textView.setTextColor(defTextColor)
            textView.text = item.content
        }
    }
    fun defTextColor(color: Int): CmtAdapter {
        defTextColor = color
        return this
    }
}
