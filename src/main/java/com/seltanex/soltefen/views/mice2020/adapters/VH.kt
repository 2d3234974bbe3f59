/*
 * Binds one row of a resource list and handles taps on it, reading and writing state kept on its
 * VideoResAdapter: the current selection, the optional leading "none" row and the per-FId download
 * progress map. A tap changes the adapter's currentRes, redraws the whole list and then reports
 * the new selection to the adapter's listener. Each redraw runs bindData, which marks the row
 * whose FId matches the selection and shows a progress bar while that row's download is below 1.
 */
package com.seltanex.soltefen.views.mice2020.adapters

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBResServerBean

class VH(item: View) : BaseViewHolder<BBResServerBean>(item) {
    var adapter: VideoResAdapter? = null

    init {
        item.findViewById<View>(R.id.filter_item_root).setOnClickListener {
            // Tapping the selected item again clears the selection, and tapping any other item
            // selects it. This check compares the beans by equality, whereas bindData marks the
            // checked row by matching getFId.
            if (adapter?.currentRes == mData) {
                adapter?.currentRes = null
            } else {
                adapter?.currentRes = mData
            }
            // Every row is redrawn so the previous checkmark clears before the listener hears the
            // new selection, which is null after a deselect.
            adapter?.notifyDataSetChanged()
            adapter?.listener?.onResSelected(adapter?.currentRes)
        }
    }

    fun bindData(data: BBResServerBean?, adp: VideoResAdapter) {
        super.bindData(data)
        adapter = adp
        data?.l_category = adp.category
        // With showNoneBtn, position 0 is the "none" row. It shows its check only when nothing is
        // selected, and it never shows progress.
        if (adp.showNoneBtn && mPosition == 0) {
            (itemView.findViewById<View>(R.id.filter_item_iv) as ImageView).setImageResource(R.drawable.no_effect)
            (itemView.findViewById<View>(R.id.filter_item_tv) as TextView).text = Global.getString(R.string.none)
            if (adp.currentRes == null) {
                itemView.findViewById<View>(R.id.filter_item_cb).visibility = View.VISIBLE
                (itemView.findViewById<View>(R.id.filter_item_tv) as TextView).setTextColor(ResourceUtils.getColorResource(R.color.mice_main_color))
            } else {
                itemView.findViewById<View>(R.id.filter_item_cb).visibility = View.INVISIBLE
                (itemView.findViewById<View>(R.id.filter_item_tv) as TextView).setTextColor(ResourceUtils.getColorResource(R.color.white))
            }
            itemView.findViewById<View>(R.id.filter_item_pb).visibility = View.GONE
            itemView.findViewById<View>(R.id.filter_item_pbbg).visibility = View.GONE
        } else {
            ImageLoaderHelper.getInstance().showV2(null, data?.getCover(), ImageLoaderHelper.IMG_WIDTH_SMALL,
                    itemView.findViewById<View>(R.id.filter_item_iv) as ImageView)
            (itemView.findViewById<View>(R.id.filter_item_tv) as TextView).text = data?.name
            val currentRes = adp.currentRes
            if (currentRes != null && currentRes.getFId() == mData.getFId()) {
                itemView.findViewById<View>(R.id.filter_item_cb).visibility = View.VISIBLE
                (itemView.findViewById<View>(R.id.filter_item_tv) as TextView).setTextColor(ResourceUtils.getColorResource(R.color.mice_main_color))
            } else {
                itemView.findViewById<View>(R.id.filter_item_cb).visibility = View.INVISIBLE
                (itemView.findViewById<View>(R.id.filter_item_tv) as TextView).setTextColor(ResourceUtils.getColorResource(R.color.white))
            }
            val progress = adp.downloadingState?.get(mData.getFId())
            // A missing entry or a value of 1 or more hides both bars. A negative value fills the
            // secondary bar and leaves the primary at 0; otherwise a fraction such as 0.42 shows
            // as 42.
            if (progress != null && progress < 1) {
                if (progress < 0f) {
                    (itemView.findViewById<View>(R.id.filter_item_pb) as ProgressBar).secondaryProgress = 100
                    (itemView.findViewById<View>(R.id.filter_item_pb) as ProgressBar).progress = 0
                } else {
                    (itemView.findViewById<View>(R.id.filter_item_pb) as ProgressBar).secondaryProgress = 0
                    (itemView.findViewById<View>(R.id.filter_item_pb) as ProgressBar).progress = (progress * 100f).toInt()
                }
                (itemView.findViewById<View>(R.id.filter_item_pb) as ProgressBar).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.filter_item_pbbg).visibility = View.VISIBLE
            } else {
                (itemView.findViewById<View>(R.id.filter_item_pb) as ProgressBar).visibility = View.GONE
                itemView.findViewById<View>(R.id.filter_item_pbbg).visibility = View.GONE
            }
        }
    }
}
