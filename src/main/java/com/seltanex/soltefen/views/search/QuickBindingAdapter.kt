/*
 * Adds ViewBinding to QuickAdapter: the constructor takes an inflate function, onCreateViewHolder
 * calls it with the parent and attachToParent false, and the resulting binding is wrapped in a
 * holder. Binding looks up the item and hands it to convert, using the payload variant when
 * payloads are present.
 */
package com.seltanex.soltefen.views.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class QuickBindingAdapter<T, VB : ViewBinding>(private val inflate: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> VB) : QuickAdapter<T, QuickBindingAdapter.BindingViewHolder<VB>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        // The row is not attached here, because RecyclerView adds it to the parent itself.
        val binding = inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        // The item index comes from the holder's bindingAdapterPosition rather than the position
        // argument.
        convert(holder, data[holder.bindingAdapterPosition])
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int, payloads: MutableList<Any>) {
        // Empty payloads fall back to a full bind.
        if (payloads.isEmpty()) onBindViewHolder(holder, position)
        else convert(holder, data[holder.bindingAdapterPosition], payloads)
    }

    abstract fun convert(holder: BindingViewHolder<VB>, item: T)

    /**
     * Unlike in MultiQuickAdapter, the payload variant is abstract, so every subclass must
     * implement it even if it is unused.
     */
    abstract fun convert(holder: BindingViewHolder<VB>, item: T, payloads: MutableList<Any>)

    class BindingViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
}
