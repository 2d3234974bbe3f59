/*
 * Shows the selected local media as a list of thumbnail items, each labelled with its duration and
 * carrying a control that hands the bound entity back to an ItemRemoveListener. The base adapter
 * inflates local_sv_selected_item and calls onBaseBindViewHolder. That method stores the position
 * and fills the holder.
 */
package com.seltanex.soltefen.views.upload.LocalGallery.adapter

import android.view.View

import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.views.mice2020.utils.AliRecoderHelper
import com.soltefen.lego.entity.MediaEntity
import kotlinx.android.synthetic.main.local_sv_selected_item.view.*

class LocalSVSelectedAdapter(val listener: ItemRemoveListener?) : BaseRecycleViewAdapter<MediaEntity, LocalSVSelectedAdapter.VH>() {

    override fun createNewViewHolder(rootView: View, viewType: Int): VH {
        return VH(rootView)
    }

    override fun onBaseBindViewHolder(holder: VH, position: Int) {
        holder.setPosition(position)
        holder.bindData(getDataWithPosition(position), listener)
    }

    override fun setLayoutContent(viewType: Int): Int = R.layout.local_sv_selected_item

    inner class VH(view: View) : BaseViewHolder<MediaEntity>(view) {
        fun bindData(data: MediaEntity?, listener: ItemRemoveListener?) {
            super.bindData(data)
            ImageLoaderHelper.getInstance().show(data?.localPath, itemView.local_sv_selected_item_iv)
            // A null entity or a null duration is shown as formatToSecond(0).
            itemView.local_sv_selected_item_tv.text = AliRecoderHelper.formatToSecond(data?.duration ?: 0L)
            itemView.local_sv_selected_item_cb.setOnClickListener {
                // Reads the holder's mData when the click happens instead of capturing the data
                // parameter. The listener therefore receives whatever entity the holder holds at
                // that moment. With a null listener the click does nothing.
                listener?.onRemove(mData)
            }
        }
    }

    interface ItemRemoveListener {
        fun onRemove(data: MediaEntity?)
    }
}
