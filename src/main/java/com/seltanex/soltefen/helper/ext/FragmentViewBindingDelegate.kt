/*
 * A property delegate that creates a Fragment's view binding on first read and caches it. It drops
 * the cache when the fragment's view lifecycle is destroyed, so a recreated view gets a fresh
 * binding.
 */
package com.seltanex.soltefen.helper.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 视图绑定代理
 *
 * @param T 绑定视图的类型
 * @property fragment fragment 当前Fragment
 * @property bindingInflater (view: View)->T 绑定视图的闭包
 * @property binding T? 持有视图绑定的变量
 */
class FragmentViewBindingDelegate<T: ViewBinding>(
    private val fragment: Fragment,
    private val bindingInflater: (view: View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    //1.监听视图生命周期，如果lifecycle的state>=INITIALIZED的话，表示还没有调用OnDestroy
    init {
        // Each new view lifecycle gets its own DestroyObserver; the observation itself is tied to
        // the fragment's lifecycle.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
            viewLifecycleOwner.lifecycle.addObserver(
                DestroyObserver()
            )
        }
    }

    //2.调用getValue时，如果已经被创建，直接返回持有的变量；如果没有创建，判断fragment的视图是否被销毁，如果没有销毁才执行bindingInflater，并返回
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let {
            return it
        }
        val lifecycleState = fragment.viewLifecycleOwner.lifecycle.currentState
        // Only DESTROYED ranks below INITIALIZED, so this rejects reads after the view has been
        // torn down; viewLifecycleOwner itself throws when no view exists.
        if (lifecycleState < Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Fragment views are destroyed.")
        }
        return bindingInflater.invoke(thisRef.requireView()).also {
            this.binding = it
        }
    }

    private inner class DestroyObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Clearing the cache here lets the next getValue bind the new view.
            binding = null
        }
    }
}
