/*
 * Base RecyclerView adapter for lists that mix row layouts: a subclass registers one layout per
 * item type with addItemType, each item's itemType becomes its view type, and onCreateViewHolder
 * inflates the layout registered for it. Binding goes to the abstract convert, with an optional
 * payload variant for partial updates. The adapter keeps the RecyclerView it is attached to, and
 * recyclerView and context throw outside the attach–detach window.
 */
package com.seltanex.soltefen.views.search

import android.content.Context
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.seltanex.soltefen.views.search.data.MultiItemEntity

abstract class MultiQuickAdapter<T : MultiItemEntity> : RecyclerView.Adapter<MultiQuickAdapter<T>.MultiQuickViewHolder>() {
    /**
     * This maps item type to layout id. An unregistered type reads as 0, which is not a valid
     * layout, so every itemType used in data must be registered first.
     */
    private val layouts by lazy { SparseIntArray() }
    val data = mutableListOf<T>()
    private var recyclerViewOrNull: RecyclerView? = null

    val recyclerView: RecyclerView
        get() = recyclerViewOrNull
                ?: throw IllegalStateException("Please get it after onAttachedToRecyclerView()")
    val context: Context
        get() = recyclerView.context

    override fun getItemCount() = data.size

    /**
     * The given items are copied into the adapter's own list, so later changes to the caller's
     * list do not reach the adapter.
     */
    fun setList(data: List<T>) {
        this.data.clear()
        this.data.addAll(data)
        // The new list may be shorter or longer, so every row is refreshed, not only changed ones.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiQuickViewHolder {
        // This uses the attached RecyclerView's context, so it throws if no RecyclerView is
        // attached.
        val view = LayoutInflater.from(context).inflate(layouts[viewType], parent, false)
        return MultiQuickViewHolder(view)
    }

    override fun onBindViewHolder(holder: MultiQuickViewHolder, position: Int) {
        convert(holder, data[position])
    }

    /**
     * Empty payloads mean a full rebind. Otherwise only the payload convert runs, which does
     * nothing unless a subclass overrides it.
     */
    override fun onBindViewHolder(holder: MultiQuickViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else convert(holder, data[position], payloads)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerViewOrNull = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerViewOrNull = null
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].itemType
    }

    protected abstract fun convert(holder: MultiQuickViewHolder, item: T)

    /**
     * By default, payload updates leave the row unchanged.
     */
    protected open fun convert(holder: MultiQuickViewHolder, item: T, payloads: MutableList<Any>) {}

    protected fun addItemType(itemType: Int, @LayoutRes layoutId: Int) {
        layouts.put(itemType, layoutId)
    }

    /**
     * Declared as inner, so each holder type belongs to its adapter instance's generic T.
     */
    open inner class MultiQuickViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
