/*
 * Binds each area to a list row, showing the area's name as the row's text.
 */
package com.raldevio.shop.ui.orders.adapters

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldevio.shop.R
import com.raldevio.shop.beans.PMArea
import com.raldevio.shop.databinding.AreasItemViewBinding

class PMAreasAdapter : BaseQuickAdapter<PMArea, BaseViewHolder>(R.layout.areas_item_view) {

    /**
     * The cast assumes the row layout's root is a TextView; any other root makes binding throw.
     */
    override fun convert(holder: BaseViewHolder, item: PMArea) {
        AreasItemViewBinding.bind(holder.itemView)
        (holder.itemView as TextView).text = item.name
    }
}
