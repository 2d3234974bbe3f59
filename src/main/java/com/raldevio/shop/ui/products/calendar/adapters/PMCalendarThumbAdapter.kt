/*
 * Shows calendar thumbnails, loading each item's large picture URL and enlarging the row whose
 * position matches the selected index to 1.1 times its size. Callers move the highlight with
 * setSelectedIndex.
 */
package com.raldevio.shop.ui.products.calendar.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldevio.shop.R
import com.raldevio.shop.beans.PMCalendarInfo
import com.raldevio.shop.databinding.ShopCalendarListItemBinding
import com.raldevio.shop.utils.PMImgUtils
import com.raldevio.shop.utils.RaldeVio

class PMCalendarThumbAdapter : BaseQuickAdapter<PMCalendarInfo, BaseViewHolder>(R.layout.shop_calendar_list_item) {
    /**
     * Starts at 0, so the first thumbnail is enlarged before any selection is made.
     */
    private var selectedIndex: Int = 0

    override fun convert(holder: BaseViewHolder, item: PMCalendarInfo) {
        val binding = ShopCalendarListItemBinding.bind(holder.itemView)
        // A missing photo or picture passes null to the loader instead of a URL.
        PMImgUtils.load(binding.imageView, item.photo?.picture?.let { RaldeVio.getUrl(it, "large") })

        if (selectedIndex == getItemPosition(item)) {
            binding.itemRoot.scaleX = 1.1f
            binding.itemRoot.scaleY = 1.1f
        } else {
            binding.itemRoot.scaleX = 1.0f
            binding.itemRoot.scaleY = 1.0f
        }
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        // Rebinds every row so the old highlight shrinks back to 1.0 and the new one grows.
        notifyDataSetChanged()
    }
}
