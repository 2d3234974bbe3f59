/*
 * Adapts one baby's time capsules to a RecyclerView with three row kinds: a header at position 0
 * (dropped in select mode), capsule rows, and a single empty row when the list is empty.
 * headerCount converts between adapter positions and data indexes, so every position-based notify
 * adds it. Select mode and the selection set are kept here and handed to each item holder, which
 * edits the set on tap.
 */
package com.seltanex.soltefen.views.letter.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.models.TimeCapsule

class FutureLetterListAdapter(val babyId: Long, @get:JvmName("getTimeCapsules") val data: MutableList<TimeCapsule>) : BaseRecycleViewAdapter<TimeCapsule, RecyclerView.ViewHolder>() {

    private var selectMode: Boolean = false
    private var selectItems: MutableSet<TimeCapsule>? = null
    var selectListener: FutureLetterSelectListener?= null

    override fun createNewViewHolder(rootView: View, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1->FutureLetterHeaderVH(rootView)
            2->FutureLetterEmptyVH(rootView)
            else->FutureLetterItemVH(rootView)
        }
    }

    override fun onBaseBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if(holder is FutureLetterItemVH){
            // With the header, adapter position 1 maps to data[0]; in select mode position 0 does.
            val temp: TimeCapsule? = data[position - headerCount]
            holder.bindData(temp,selectItems, selectMode, data, selectListener)
        }
        else if(holder is FutureLetterEmptyVH){
            holder.bindData(babyId)
        }
        else if(holder is FutureLetterHeaderVH){
            holder.bindData(babyId, selectListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The header check comes first, so for an empty list outside select mode position 0 is the
        // header and position 1 is the empty row.
        if(position==0 && !selectMode){
            return 1
        }
        else if(data.isEmpty() && position==itemCount-1){
            return 2
        }
        return 0
    }

    override fun setLayoutContent(viewType: Int): Int {
        return when(viewType){
            1->R.layout.item_future_letter_list_header
            2->R.layout.item_future_letter_list_empty
            else->R.layout.item_future_letter_list
        }
    }

    private val headerCount: Int
        get() = if(selectMode)0 else 1

    override fun getItemCount(): Int {
        // An empty list still counts one row for the placeholder; e.g. no capsules outside select
        // mode gives 2 rows, and three capsules give 4.
        val result = if(data.isEmpty()) 1 else data.size
        return result+headerCount
    }

    fun hadSelect()=!selectItems.isNullOrEmpty()

    fun setSelectMode(tc: TimeCapsule) {
        selectMode = true
        // Select mode starts with the long-pressed capsule already selected; the linked set keeps
        // insertion order.
        selectItems = LinkedHashSet<TimeCapsule>()
        selectItems?.add(tc)
        notifyDataSetChanged()
    }

    fun setSelectMode(selectMode: Boolean){
        this.selectMode = selectMode
        // Turning select mode off does not clear the set, so hadSelect and getSelectId still see
        // the old selection.
        if(selectMode){
            selectItems = LinkedHashSet<TimeCapsule>()
        }
        notifyDataSetChanged()
    }

    fun getSelectId() : String {
        // The ids are joined with commas and the trailing comma is cut off; e.g. ids a and b give
        // "a,b".
        val buffer = StringBuilder()
        selectItems?.forEach { timeCapsule -> buffer.append(timeCapsule.id).append(",") }
        return buffer.substring(0, buffer.length - 1)
    }

    fun deleteSelectItem() {
        selectItems?.forEach {tc->
            data.remove(tc)
        }
        notifyDataSetChanged()
    }

    fun deleteItem(tc: TimeCapsule){
        val indexOf = data.indexOf(tc)
        if(indexOf>=0) {
            data.removeAt(indexOf)
            // Only the removed row is notified, shifted past the header; the last one becomes the empty row.
            if(data.isEmpty()) notifyItemChanged(indexOf+headerCount) else notifyItemRemoved(indexOf+headerCount)
        }
    }

    fun refreshEmail(item: TimeCapsule) {
        val indexOf = data.indexOf(item)
        if(indexOf>=0) {
            notifyItemChanged(indexOf+headerCount)
        }
    }

    /**
     * Returns the data index, not the adapter position, of the matched capsule, or -1 when the id
     * is null or not found.
     */
    fun clickEditEmail(mTimeCapsuleId: String?): Int {
        mTimeCapsuleId?.let { mTimeCapsuleId ->
            data.forEach {
                if(it.id== mTimeCapsuleId){
                    selectListener?.editReceiveEmail(it)
                    return data.indexOf(it)
                }
            }
        }
        return -1
    }

    companion object {

        /**
         * Digit drawables indexed 0 to 9, read by FutureLetterItemVH.setCannotReadTime.
         */
        val topNums = intArrayOf(R.drawable.top_0, R.drawable.top_1, R.drawable.top_2, R.drawable.top_3, R.drawable.top_4, R.drawable.top_5, R.drawable.top_6, R.drawable.top_7, R.drawable.top_8, R.drawable.top_9)
        val bottomNums = intArrayOf(R.drawable.bottom_0, R.drawable.bottom_1, R.drawable.bottom_2, R.drawable.bottom_3, R.drawable.bottom_4, R.drawable.bottom_5, R.drawable.bottom_6, R.drawable.bottom_7, R.drawable.bottom_8, R.drawable.bottom_9)
    }
}
