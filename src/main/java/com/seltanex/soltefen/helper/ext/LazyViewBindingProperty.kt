/*
 * Builds the binding on the first read by calling viewBinder with the owner. Later reads return
 * the cached binding until clear() drops it, and the next read then builds a fresh one.
 */
package com.seltanex.soltefen.helper.ext

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class LazyViewBindingProperty<R, V : ViewBinding>(
    private val viewBinder: (R) -> V
) : ViewBindingProperty<R, V> {

    private var viewBinding: V? = null

    override fun getValue(thisRef: R, property: KProperty<*>): V {
        return viewBinding ?: viewBinder(thisRef).also {
            this.viewBinding = it
        }
    }

    override fun clear() {
        viewBinding = null
    }
}
