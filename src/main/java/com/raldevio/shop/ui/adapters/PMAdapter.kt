/*
 * Binds shop product rows for a BaseQuickAdapter list, showing name, description, image, currency
 * symbol and two prices. Which price is the main one depends on a VIP flag that isVip sets and
 * convert reads on each bind.
 */
package com.raldevio.shop.ui.adapters

import android.graphics.Paint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldevio.shop.R
import com.raldevio.shop.beans.PMProduct
import com.raldevio.shop.databinding.ItemShopMainBinding
import com.raldevio.shop.utils.PMImgUtils
import com.raldevio.shop.utils.PMStrUtils

class PMAdapter : BaseQuickAdapter<PMProduct, BaseViewHolder>(R.layout.item_shop_main, null) {

    private var isVip = false

    override fun convert(holder: BaseViewHolder, item: PMProduct) {
        val binding = ItemShopMainBinding.bind(holder.itemView)
        binding.titleTextView.text = item.name
        binding.descTextView.text = item.description
        PMImgUtils.load(binding.imageView, item.image?.src)
        binding.unitTextView.text = PMStrUtils.formatCurrencySymbol(item.config?.currency)
        // VIP users see vip_price as the main price with normal_price struck through in the deputy
        // color; others see normal_price and the VIP price inside the th_shop_vip_price string.
        if (isVip) {
            binding.priceTextView.text = PMStrUtils.formatCurrency(item.config?.vip_price)
            binding.vipPriceTextView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            binding.vipPriceTextView.text = PMStrUtils.formatCurrency(item.config?.normal_price, item.config?.currency)
            binding.vipPriceTextView.setTextColor(context.getColor(R.color.deputy_text_color))
        } else {
            binding.priceTextView.text = PMStrUtils.formatCurrency(item.config?.normal_price)
            // Flags are reset to anti-alias only, clearing any strike-through a recycled view kept
            // from a VIP bind.
            binding.vipPriceTextView.paint.flags = Paint.ANTI_ALIAS_FLAG
            binding.vipPriceTextView.text =
                context.getString(
                    R.string.th_shop_vip_price,
                    PMStrUtils.formatCurrency(item.config?.vip_price, item.config?.currency),
                )
            binding.vipPriceTextView.setTextColor(context.getColor(R.color.main_text_color))
        }
        // The bottom spacer shows only when the holder's position equals data.size and is hidden
        // on every other row.
        binding.bottomSpace.visibility = if (holder.bindingAdapterPosition == data.size) View.VISIBLE else View.GONE
    }

    fun isVip(isVip: Boolean?) {
        // Null counts as false; nothing is rebound here, so the new flag appears on the next bind.
        this.isVip = isVip ?: false
    }
}
