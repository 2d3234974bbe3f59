/*
 * Shows each product image in a list row, loading it from its src. After the row's first layout,
 * it sets the image height so the image fills the row width and keeps its own aspect ratio.
 */
package com.raldevio.shop.ui.adapters

import android.view.ViewTreeObserver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldevio.shop.R
import com.raldevio.shop.beans.PMImage
import com.raldevio.shop.databinding.ItemShopProductBinding
import com.raldevio.shop.utils.PMImgUtils

class PMProductAdapter : BaseQuickAdapter<PMImage, BaseViewHolder>(R.layout.item_shop_product) {
    override fun convert(holder: BaseViewHolder, item: PMImage) {
        val binding = ItemShopProductBinding.bind(holder.itemView)

        PMImgUtils.load(binding.itemShopProductIv, item.src)
        // Once laid out, size the image to the item width while keeping its aspect ratio
        holder.itemView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed before the layout params change, so it runs once per
                // bind; changing them asks for a new layout, which would otherwise call it again.
                holder.itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = holder.itemView.width
                binding.itemShopProductIv.layoutParams =
                    binding.itemShopProductIv.layoutParams.apply {
                        // For a row 1080 wide and an image 800 wide by 600 high, the height
                        // becomes 1080 * 600 / 800 = 810.
                        height = width * item.height / item.width
                    }
            }
        })
    }
}
