/*
 * Shows stickers as a list that may begin with one extra row. In modes 3 and 4 that row is a
 * custom-sticker guide. Otherwise it is a horizontal history strip, shown while historyData is not
 * empty. When the extra row is present, every regular sticker sits one position later than its
 * data index. getItemCount, getItemViewType and onBaseBindViewHolder must therefore stay in step
 * on when that row exists.
 */
package com.seltanex.soltefen.views.mice2020.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerV2CoreBean

class BBStickerAdapter(var specialMode : Int) : BaseRecycleViewAdapter<BBStickerV2CoreBean, BaseViewHolder<BBStickerV2CoreBean>>(), View.OnClickListener {
    /**
     * Assigning history triggers a full refresh, because adding or clearing it adds or removes row
     * 0 and shifts every other row.
     */
    var historyData : List<BBStickerV2CoreBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Passed unchanged to every regular sticker holder on bind.
     */
    var defaultTimeMS : Long? = null
    var listener : BBStickerSelectedListener? = null

    /**
     * Cleared by recycle; nothing else in this adapter reads it.
     */
    var currentRes : BBStickerV2CoreBean? = null

    override fun setLayoutContent(viewType: Int): Int = R.layout.theme_dialog_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BBStickerV2CoreBean> {
        // The type comes from getItemViewType. Only regular rows get this adapter as their click
        // listener.
        return when(viewType) {
            1-> BBStickerHistoryVH(LayoutInflater.from(parent.context).inflate(R.layout.sticker_history_item, parent, false))
            2-> BBStickerCustomVH(LayoutInflater.from(parent.context).inflate(R.layout.sticker_custom_guide_item, parent, false), specialMode)
            else-> {
                val view = LayoutInflater.from(parent.context).inflate(setLayoutContent(viewType), parent, false)
                view.setOnClickListener(this)

                createNewViewHolder(view, viewType)
            }
        }
    }

    override fun getItemCount(): Int {
        // Adds one slot for the guide row in modes 3 and 4, or for the history row when there is history.
        return super.getItemCount()+if(specialMode == 3 || specialMode == 4 || showHistory())1 else 0
    }

    // 2: custom sticker guide item, 1: history row, 0: regular sticker
    override fun getItemViewType(position: Int): Int {
        // The guide check runs first, so in modes 3 and 4 row 0 is the guide even when history
        // exists, and the history strip is never shown.
        if(position == 0 && (specialMode == 3 || specialMode == 4)) {
            return 2
        }

        if(showHistory() && position == 0) {
            return 1
        }

        return 0
    }

    override fun createNewViewHolder(rootView: View, viewType: Int): BBStickerVH {
        return BBStickerVH(rootView)
    }

    override fun onBaseBindViewHolder(holder: BaseViewHolder<BBStickerV2CoreBean>, position: Int) {
        holder.setPosition(position)
        // With the guide present, position 3 binds data index 2. The guide's flag is true once
        // itemCount exceeds 1, meaning at least one sticker exists, and is always true in mode 4.
        if(specialMode > 2) {
            if(position == 0) {
                (holder as BBStickerCustomVH).bindData(itemCount>1 || specialMode == 4)
            }else {
                (holder as BBStickerVH).bindData(specialMode, defaultTimeMS, getDataWithPosition(position-1), listener, this)
            }
        } else if(showHistory()) {
            // Same one-row offset as above, but for the history strip.
            if(position == 0) {
                (holder as BBStickerHistoryVH).bindData(historyData, listener)
            }else {
                (holder as BBStickerVH).bindData(specialMode, defaultTimeMS, getDataWithPosition(position-1), listener, this)
            }
        }else {
            (holder as BBStickerVH).bindData(specialMode, defaultTimeMS, getDataWithPosition(position), listener, this)
        }
    }

    fun recycle() {
        currentRes = null
    }

    /**
     * A null history list counts as empty.
     */
    fun showHistory() = (historyData?.size?:0) > 0

    // Selection is handled by the holder's cover view (BBStickerVH), so a tap elsewhere on the row
    // does nothing.
    override fun onClick(v: View?) {
    }
}
