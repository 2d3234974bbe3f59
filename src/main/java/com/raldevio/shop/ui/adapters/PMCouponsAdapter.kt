/*
 * Binds each coupon into a list row, filling the currency symbol, discount, id, end date and
 * limitation text from the coupon, then picking a normal or a greyed look from its isValid flag.
 * Both branches set the same six views, so a reused row never keeps the background, colors or
 * expired marker of the coupon it showed before.
 */
package com.raldevio.shop.ui.adapters

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldevio.shop.R
import com.raldevio.shop.beans.PMCoupon
import com.raldevio.shop.databinding.ItemShopCouponBinding
import com.raldevio.shop.utils.PMDateUtils
import java.text.DecimalFormat
import java.util.Currency

class PMCouponsAdapter : BaseQuickAdapter<PMCoupon, BaseViewHolder>(R.layout.item_shop_coupon) {
    override fun convert(holder: BaseViewHolder, item: PMCoupon) {
        val binding = ItemShopCouponBinding.bind(holder.itemView)

        // The symbol comes from the coupon's currency code, and Currency.getInstance throws
        // IllegalArgumentException when that code is not a known ISO 4217 code.
        binding.currencySymbol.text = Currency.getInstance(item.currency).symbol
        // The pattern drops trailing zeros and keeps at most two decimals, so a discount of 5.0
        // shows as "5" and 12.5 as "12.5".
        val df = DecimalFormat("#.##")
        // The size is set to 45sp on every bind, so the discount text is always the same size,
        // whatever the row showed before.
        binding.discount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45f)
        binding.discount.text = df.format(item.max_discount)
        binding.couponId.text = holder.itemView.context.getString(R.string.coupons_id, item.id)
        binding.endDate.text = holder.itemView.context.getString(R.string.coupons_end_date,
            PMDateUtils.formatYMDDate(holder.itemView.context, item.valid_to))
        binding.limitation.text = holder.itemView.context.getString(R.string.coupons_limitation, item.getDescription(holder.itemView.context))
        if (item.isValid) {
            binding.bgLayout.setBackgroundResource(R.mipmap.bg_coupons)
            binding.currencySymbol.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.shop_red))
            binding.discount.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.shop_red))
            binding.couponId.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.main_text_color))
            binding.endDate.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.main_text_color))
            binding.limitation.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.main_text_color))
            // INVISIBLE keeps the expired marker's space in the layout, so valid and expired rows
            // have the same shape.
            binding.expired.visibility = View.INVISIBLE
        } else {
            binding.bgLayout.setBackgroundResource(R.mipmap.bg_coupons_expired)
            binding.currencySymbol.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.deputy_text_color))
            binding.discount.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.deputy_text_color))
            binding.couponId.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.deputy_text_color))
            binding.endDate.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.deputy_text_color))
            binding.limitation.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.deputy_text_color))
            binding.expired.visibility = View.VISIBLE
        }
    }
}
