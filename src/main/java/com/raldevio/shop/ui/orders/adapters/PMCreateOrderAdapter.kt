/*
 * Builds the order-creation screen as one flat RecyclerView with four kinds of row: one address
 * row, then for each goods group a supplier row, one row per goods item and a delivery row.
 * setOrderWithAddresses fills mOrderGoodsGroup and mAddress and then rebuilds mViewTypeList.
 * getItemViewType, getItemCount and onBindViewHolder all read that list, so it must be called
 * before binding. Rows report user actions through PMCreateOrderListener, and quantity edits are
 * written directly into the bound PMOrderGoods objects.
 */
package com.raldevio.shop.ui.orders.adapters

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldevio.shop.R
import com.raldevio.shop.beans.PMOrderAddress
import com.raldevio.shop.beans.PMOrderGoods
import com.raldevio.shop.beans.PMOrderGoodsGroup
import com.raldevio.shop.beans.PMOrderWithAddresses
import com.raldevio.shop.databinding.CreateOrderAddressViewBinding
import com.raldevio.shop.databinding.ShopCreateOrderDeliverViewBinding
import com.raldevio.shop.databinding.ShopCreateOrderGoodsViewBinding
import com.raldevio.shop.databinding.ShopCreateOrderSupplierViewBinding
import com.raldevio.shop.utils.PMImgUtils
import com.raldevio.shop.utils.PMStrUtils
import com.raldevio.shop.utils.RaldeVio

/**
 * 创建订单
 */
class PMCreateOrderAdapter(private val listener: PMCreateOrderListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var VIEW_TYPE_ADDRESS = 0
    private val VIEW_TYPE_SUPPLIER = 1
    private val VIEW_TYPE_GOODS = 2
    private val VIEW_TYPE_DELIVER = 3

    /**
     * Holds one ItemViewInfo per visible row, in display order, so an adapter position is an index
     * into it.
     */
    private val mViewTypeList = ArrayList<ItemViewInfo>()

    var mAddress: PMOrderAddress? = null
    var mOrderGoodsGroup: List<PMOrderGoodsGroup>? = null

    override fun getItemViewType(position: Int): Int {
        val itemViewInfo = mViewTypeList[position]
        return itemViewInfo.itemType
    }

    override fun getItemCount(): Int {
        return mViewTypeList.size
    }


    /**
     * Any view type other than the first three falls through to the delivery layout. Only the
     * address and goods holders receive the listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ADDRESS) {
            val binding = RaldeVio.createViewBinding(parent.context, R.layout.create_order_address_view, parent) {
                CreateOrderAddressViewBinding.bind(it)
            }
            AddressViewHolder(binding, listener)
        } else if (viewType == VIEW_TYPE_SUPPLIER) {
            val binding = RaldeVio.createViewBinding(parent.context, R.layout.shop_create_order_supplier_view, parent) {
                ShopCreateOrderSupplierViewBinding.bind(it)
            }
            SupplierViewHolder(binding)
        } else if (viewType == VIEW_TYPE_GOODS) {
            val binding =  RaldeVio.createViewBinding(parent.context, R.layout.shop_create_order_goods_view, parent) {
                ShopCreateOrderGoodsViewBinding.bind(it)
            }
            GoodsViewHolder(binding, listener)
        } else {
            val binding =  RaldeVio.createViewBinding(parent.context, R.layout.shop_create_order_deliver_view, parent) {
                ShopCreateOrderDeliverViewBinding.bind(it)
            }
            DeliverViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewInfo = mViewTypeList[position]
        // The group is looked up for every kind of row, including the address row, which carries
        // groupIndex 0, so mOrderGoodsGroup must already be set.
        val group = mOrderGoodsGroup!![itemViewInfo.groupIndex]
        val itemType = itemViewInfo.itemType
        // Goods rows use the currency of the group's first shipping method, and delivery rows show
        // that method's nameAndPrice. A group with no shipping methods passes null for both.
        if (itemType == VIEW_TYPE_ADDRESS) {
            (holder as AddressViewHolder).bindData(mAddress)
        } else if (itemType == VIEW_TYPE_SUPPLIER) {
            (holder as SupplierViewHolder).bindData(group.supplier_name)
        } else if (itemType == VIEW_TYPE_GOODS) {
            (holder as GoodsViewHolder).bindData(group.items!![itemViewInfo.itemIndex], PMStrUtils.formatCurrencySymbol(group.shipping_methods?.firstOrNull()?.currency))
        } else if (itemType == VIEW_TYPE_DELIVER) {
            (holder as DeliverViewHolder).bindData(group.shipping_methods?.firstOrNull()?.nameAndPrice)
        }
    }

    /**
     * Takes the first address flagged primary, or else the first address in the list, then
     * rebuilds the row map. data and its addresses are dereferenced with !!. Example: groups with
     * 2 items and 1 item give 8 rows: address, supplier, goods(0,0), goods(0,1), deliver,
     * supplier, goods(1,0), deliver.
     */
    fun setOrderWithAddresses(data: PMOrderWithAddresses?) {
        mOrderGoodsGroup = data?.creator
        data?.addresses
        for (address in data!!.addresses!!) {
            if (address.primary) {
                mAddress = address
                break
            }
        }
        // This fallback runs only when the loop found no primary address, and it takes the first
        // entry only if the list has any.
        if (mAddress == null) {
            if ((data.addresses?.size ?: 0) > 0) {
                mAddress = data.addresses?.getOrNull(0)
            }
        }

        mViewTypeList.clear()
        mViewTypeList.add(ItemViewInfo(VIEW_TYPE_ADDRESS, 0, 0))

        for (i in mOrderGoodsGroup!!.indices) {
            mViewTypeList.add(ItemViewInfo(VIEW_TYPE_SUPPLIER, i, 0))
            for (j in mOrderGoodsGroup!![i].items!!.indices) {
                mViewTypeList.add(ItemViewInfo(VIEW_TYPE_GOODS, i, j))
            }
            mViewTypeList.add(ItemViewInfo(VIEW_TYPE_DELIVER, i, 0))
        }
        // A full refresh, because the number and order of rows can change completely.
        notifyDataSetChanged()
    }


    /**
     * Swaps in the new address and redraws only its row. setOrderWithAddresses puts that row at
     * position 0, and index also stays 0 if no address row is found.
     */
    fun setAndRefreshAddress(address: PMOrderAddress?) {
        mAddress = address


        var index = 0
        for (i in mViewTypeList.indices) {
            if (mViewTypeList[i].itemType == VIEW_TYPE_ADDRESS) {
                index = i
                break
            }
        }
        notifyItemChanged(index)
    }
    /**
     * groupIndex indexes mOrderGoodsGroup and itemIndex indexes that group's items. Rows that are
     * not goods rows use itemIndex 0.
     */
    private class ItemViewInfo(var itemType: Int, var groupIndex: Int, var itemIndex: Int)



    class AddressViewHolder(val binding: CreateOrderAddressViewBinding, val listener: PMCreateOrderListener?) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.addAddressLayout.setOnClickListener {
                listener?.onAddAddress()
            }
            binding.selectAddressLayout.root.setOnClickListener {
                listener?.onSelectAddress()
            }
        }

        /**
         * Shows either the add-address prompt or the selected address. INVISIBLE, unlike GONE,
         * keeps the hidden layout's space in the row.
         */
        fun bindData(data: PMOrderAddress?) {
            if (data == null) {
                binding.addAddressLayout.visibility = View.VISIBLE
                binding.selectAddressLayout.root.visibility = View.INVISIBLE
            } else {
                binding.addAddressLayout.visibility = View.INVISIBLE
                binding.selectAddressLayout.root.visibility = View.VISIBLE
                binding.selectAddressLayout.name.text = data.receiver_name
                binding.selectAddressLayout.phone.text = data.phone
                binding.selectAddressLayout.address.text = data.fullAddress
            }
        }
    }

    class SupplierViewHolder(val binding: ShopCreateOrderSupplierViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: String?) {
            binding.supplier.text = data
        }
    }

    class GoodsViewHolder(val binding: ShopCreateOrderGoodsViewBinding, val listener: PMCreateOrderListener?) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The goods item most recently bound to this holder. The plus and minus handlers change
         * its quantity in place inside mOrderGoodsGroup.
         */
        private var data: PMOrderGoods? = null
        init {
            // Strike-through is added to the flags already on the TextView's paint.
            binding.goodsOriginalPrice.paintFlags = binding.goodsOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.plus.setOnClickListener { viewClick(it) }
            binding.minus.setOnClickListener { viewClick(it) }
        }

        /**
         * Plus adds one. Minus subtracts one only while quantity is above 1, so quantity does not
         * fall below 1 here (2 becomes 1, and 1 stays 1). The count text and the listener are
         * updated after every click, even when minus changed nothing.
         */
        private fun viewClick(view: View) {
            when (view.id) {
                R.id.plus -> data!!.quantity = data!!.quantity + 1
                R.id.minus -> {
                    if (data!!.quantity > 1) data!!.quantity--
                }
            }

            binding.count.text = data?.quantity?.toString()
            listener?.onQuantityChanged()
        }

        fun bindData(data: PMOrderGoods, currency: String?) {
            this.data = data
            PMImgUtils.load(binding.image, data.cover_url)
            binding.goodsName.text = data.variant_name
            binding.goodsDetail.text = data.description
            binding.goodsPrice.text = PMStrUtils.formatCurrency(data.getRealPrice(), currency)
            // The struck-through original price is shown only when compareTo finds price and
            // vip_price unequal. The main price always shows getRealPrice.
            if (data.price.compareTo(data.vip_price) != 0) {
                binding.goodsOriginalPrice.visibility = View.VISIBLE
                binding.goodsOriginalPrice.text = PMStrUtils.formatCurrency(data.price, currency)
            } else {
                binding.goodsOriginalPrice.visibility = View.INVISIBLE
            }
            binding.count.text = ""+data.quantity

            // Both branches set every view they touch, because holders are recycled. Clearing the
            // filter stops a holder last used for an inactive item from showing a grey image.
            if (data.active) {
                binding.countLayout.visibility = View.VISIBLE
                binding.inactiveItem.visibility = View.INVISIBLE
                binding.image.clearColorFilter()

            } else {
                binding.countLayout.visibility = View.INVISIBLE
                binding.inactiveItem.visibility = View.VISIBLE
                // Saturation 0 makes the image greyscale for inactive goods, and the quantity
                // controls are hidden.
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                binding.image.colorFilter = ColorMatrixColorFilter(cm)
            }

        }
    }

    class DeliverViewHolder(val binding: ShopCreateOrderDeliverViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: String?) {
            binding.deliver.text = data
        }
    }
}
