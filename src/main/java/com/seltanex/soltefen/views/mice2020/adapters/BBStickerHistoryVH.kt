/*
 * Row that hosts a nested horizontal list of history stickers. The holder builds its own
 * BBStickerAdapter once, and bindData only swaps that adapter's data and listener.
 */
package com.seltanex.soltefen.views.mice2020.adapters

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean

class BBStickerHistoryVH(item: View) : BaseViewHolder<BBStickerV2CoreBean>(item) {

    init {
        // The strip's height is one third of the screen width.
        ViewHelper.resetLayoutParams(item.findViewById(R.id.sticker_history_rv)).setHeight(DeviceUtils.screenWPixels/3).requestLayout()

        item.findViewById<RecyclerView>(R.id.sticker_history_rv).layoutManager = LinearLayoutManager(item.context, LinearLayoutManager.HORIZONTAL, false)
        // The nested adapter is in mode 2 and never receives historyData. It therefore has no
        // guide row or history row, and every position binds a regular sticker.
        item.findViewById<RecyclerView>(R.id.sticker_history_rv).adapter = BBStickerAdapter(2)
    }

    /**
     * Null data is passed straight to the nested adapter. The full refresh then rebinds every
     * sticker in the strip.
     */
    fun bindData(data : List<BBStickerV2CoreBean>?, listener : BBStickerSelectedListener?) {
        (itemView.findViewById<RecyclerView>(R.id.sticker_history_rv).adapter as BBStickerAdapter).data = data
        (itemView.findViewById<RecyclerView>(R.id.sticker_history_rv).adapter as BBStickerAdapter).notifyDataSetChanged()
        (itemView.findViewById<RecyclerView>(R.id.sticker_history_rv).adapter as BBStickerAdapter).listener = listener
    }
}
