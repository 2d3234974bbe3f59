/*
 * An ArrayList that calls the optional onDataAdded or onDataRemoved hook, passing itself, after
 * each add or remove(element). Listeners therefore see the list as it is after the change.
 */
package com.seltanex.soltefen.views.upload.OnlineGallery.widget

import java.util.ArrayList

class ObserverListView<T : Any> : ArrayList<T>() {
    var onDataAdded: ((ArrayList<T>)-> Unit)? = null
    var onDataRemoved: ((ArrayList<T>)-> Unit)? = null

    override fun removeAt(index: Int) = super.removeAt(index)

    override val size: Int
        get() = super.size

    override fun add(element: T): Boolean {
        val result = super.add(element)
        onDataAdded?.invoke(this)
        return result
    }

    override fun add(index: Int, element: T) {
        super.add(index, element)
        onDataAdded?.invoke(this)
    }

    /**
     * onDataRemoved fires even when the element was absent and the result is false.
     */
    override fun remove(element: T): Boolean {
        val result = super.remove(element)
        onDataRemoved?.invoke(this)
        return result
    }
}
