/*
 * Base adapter that owns the item list and keeps the RecyclerView told about changes. setData and
 * setList replace everything and refresh all rows, while addData appends and reports only the new
 * range.
 */
package com.seltanex.soltefen.views.search

import androidx.recyclerview.widget.RecyclerView

abstract class QuickAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    protected open val data = mutableListOf<T>()
    override fun getItemCount() = data.size

    fun getItem(position: Int): T = data[position]

    fun setList(data: List<T>?) = setData(data)

    fun setData(data: List<T>?) {
        this.data.clear()
        this.data.addAll(data ?: emptyList())
        notifyDataSetChanged()
    }

    fun addData(data: List<T>) {
        if (data.isEmpty())
            return
        this.data.addAll(data)
        // For example, with 3 items, adding 2 gives size 5, so the inserted range starts at 5 - 2
        // = 3 and spans 2 rows.
        notifyItemRangeInserted(this.data.size - data.size, data.size)
    }

    fun data() = data

}
