/*
 * Starts collecting this flow in a coroutine launched on the given owner, passing each value to
 * collector.
 */
package com.seltanex.soltefen.helper.ext

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T> Flow<T>.collect(owner:LifecycleOwner,collector: FlowCollector<T>) {
    owner.launch {
        this@collect.collect(collector)
    }
}
