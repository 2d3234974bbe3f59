/*
 * Lists delivery addresses using BaseQuickAdapter, which inflates delivery_address_item_view and
 * calls convert for each item. Tapping edit or the row passes that PMOrderAddress to
 * AddressListListener.
 */
package com.raldevio.shop.ui.orders.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldevio.shop.R
import com.raldevio.shop.beans.PMOrderAddress
import com.raldevio.shop.databinding.DeliveryAddressItemViewBinding

/**
 * 选择地址
 */
class PMDeliveryAddAdapter(private val listener: AddressListListener) : BaseQuickAdapter<PMOrderAddress, BaseViewHolder>(R.layout.delivery_address_item_view) {

    override fun convert(holder: BaseViewHolder, item: PMOrderAddress) {
        // A binding is made from the recycled itemView on each convert. Both click listeners are
        // reassigned so they capture the current item rather than one from an earlier bind.
        val binding = DeliveryAddressItemViewBinding.bind(holder.itemView)
        binding.name.text = item.receiver_name
        binding.phone.text = item.phone
        binding.address.text = item.getFullAddress()

        binding.btnEdit.setOnClickListener { listener.onEditAddress(item) }
        binding.rootView.setOnClickListener { listener.onSelectAddress(item) }
    }
}
