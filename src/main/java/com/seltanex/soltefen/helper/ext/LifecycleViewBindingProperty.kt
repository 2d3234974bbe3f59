package com.seltanex.soltefen.helper.ext

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * A binding made on first read and dropped when the owner's lifecycle (getLifecycleOwner) is
 * destroyed, so a view that is gone is never held.
 */
abstract class LifecycleViewBindingProperty<in R : Any, out V : ViewBinding>(
    private val viewBinder: (R) -> V
) : ViewBindingProperty<R, V> {

    private var viewBinding: V? = null

    protected abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    override fun getValue(thisRef: R, property: KProperty<*>): V {
        viewBinding?.let { return it }
        val lifecycle = getLifecycleOwner(thisRef).lifecycle
        val binding = viewBinder(thisRef)
        if (lifecycle.currentState != androidx.lifecycle.Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(ClearOnDestroyObserver(this))
            viewBinding = binding
        }
        return binding
    }

    override fun clear() {
        viewBinding = null
    }

    private class ClearOnDestroyObserver(private val property: LifecycleViewBindingProperty<*, *>) : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // Cleared after the destroy callbacks ran, so they can still use the binding.
            Handler(Looper.getMainLooper()).post { property.clear() }
        }
    }
}
