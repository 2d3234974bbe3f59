/*
 * A read-only delegate for view bindings, with clear() to discard the held binding.
 */
package com.seltanex.soltefen.helper.ext

import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

interface ViewBindingProperty<in R, out V : ViewBinding> : ReadOnlyProperty<R, V> {
    fun clear()
}
