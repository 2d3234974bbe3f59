/*
 * Binds each product to a card showing its name and image. Start and end spacers set the card's
 * padding, and their widths depend on where the item sits in the list.
 */
package com.seltanex.soltefen.views.notify

import androidx.core.view.updateLayoutParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.ItemShopEntryBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.raldevio.shop.beans.PMProduct

class ShopEntryAdapter: BaseQuickAdapter<PMProduct, BaseViewHolder>(R.layout.item_shop_entry) {

    init {
        addChildClickViewIds(R.id.start_text_view)
    }

    override fun convert(holder: BaseViewHolder, item: PMProduct) {
        ItemShopEntryBinding.bind(holder.itemView).run {
            startSpace.updateLayoutParams {
                // The first item gets an 18 dp leading gap only when no header comes before it.
                // Every other item gets 8 dp.
                width = if(holder.bindingAdapterPosition == 0 && !hasHeaderLayout()) {
                    DeviceUtils.dpToPx(18)
                } else {
                    DeviceUtils.dpToPx(8)
                }
            }
            titleTextView.text = item.name
            ImageLoaderHelper.getInstance().showV2(null, item.image?.src, ImageLoaderHelper.IMG_WIDTH_MIDDLE, imageView)
            endSpace.updateLayoutParams {
                // Without a header, the last product is at data.size - 1. A header shifts
                // positions by one, so with 5 products the last sits at 5 and gets the 18 dp
                // trailing gap.
                width = if(holder.bindingAdapterPosition == data.size - if (!hasHeaderLayout()) {1} else {0}) {
                    DeviceUtils.dpToPx(18)
                } else {
                    DeviceUtils.dpToPx(8)
                }
            }
        }
    }
}
