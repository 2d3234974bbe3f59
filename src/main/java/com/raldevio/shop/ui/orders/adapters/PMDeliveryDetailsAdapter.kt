/*
 * Shows a shipment's tracking history: position 0 is a header with the tracking number and
 * shipping company, and each later position shows one tracking detail. getItemViewType splits
 * positions on whether they are 0, and onCreateViewHolder inflates the matching binding for that
 * type. onBindViewHolder casts the holder back to that type and shifts the position by one to
 * index tracking_details.
 */
package com.raldevio.shop.ui.orders.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldevio.shop.R
import com.raldevio.shop.beans.PMShipment
import com.raldevio.shop.beans.PMTrackingDetail
import com.raldevio.shop.databinding.DeliveryDetailsHeaderViewBinding
import com.raldevio.shop.databinding.ShopOrderDetailShipmentViewBinding
import com.raldevio.shop.utils.RaldeVio

class PMDeliveryDetailsAdapter(private val mShipment: PMShipment?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var VIEW_TYPE_HEADER = 0
    private val VIEW_TYPE_DETAIL = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_HEADER) {
             val binding = RaldeVio.createViewBinding(
                parent.context,
                R.layout.delivery_details_header_view,
                parent, DeliveryDetailsHeaderViewBinding::bind
            )
            return PMDeliveryDetailsAdapter.HeaderViewHolder(binding)
        } else {
            val binding = RaldeVio.createViewBinding(
                parent.context,
                R.layout.shop_order_detail_shipment_view,
                parent, ShopOrderDetailShipmentViewBinding::bind
            )
            return PMDeliveryDetailsAdapter.DetailViewHolder(binding)
        }
    }

    // One header row followed by one row per tracking detail
    override fun getItemCount(): Int {
        // A null shipment or null tracking list falls back to -1, so the count is 0 and even the
        // header is absent; an empty list gives 1, the header alone; three details give 4.
        return (mShipment?.tracking_details?.size ?: -1) + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            // The cast holds because onCreateViewHolder builds a HeaderViewHolder for the view
            // type that position 0 gets.
            val headerHolder = holder as PMDeliveryDetailsAdapter.HeaderViewHolder
            headerHolder.bindData(mShipment)
        } else {
            val detailHolder = holder as PMDeliveryDetailsAdapter.DetailViewHolder
            // Position 1 reads tracking_details[0], and only that first detail is passed true as
            // isLatest.
            val realPosition = position - 1
            val detail: PMTrackingDetail? = mShipment?.tracking_details?.get(realPosition)
            detailHolder.bindData(detail, realPosition == 0)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_DETAIL
    }

    class DetailViewHolder(val binding: ShopOrderDetailShipmentViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.more.visibility = View.GONE
            binding.bottomSplitLine.visibility = View.VISIBLE
        }

        fun bindData(data: PMTrackingDetail?, isLatest: Boolean) {
            // INVISIBLE rather than GONE keeps the icon's space, so every row stays aligned with
            // the first.
            binding.iconLocation.visibility = if (isLatest) View.VISIBLE else View.INVISIBLE
            binding.content.text = data?.context
            binding.date.text = data?.time
        }

    }

    class HeaderViewHolder(val binding: DeliveryDetailsHeaderViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: PMShipment?) {
            binding.number.text = data?.tracking_number
            binding.company.text = data?.shipping_company
        }
    }


}
