package com.seltanex.soltefen.helper.coroutine

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.newSingleThreadContext

class SingleThreadContinuation<T>(private val name: String, private val callback: ((T)->Unit)? = null): Continuation<T> {
    /**
     * Each read of context creates a new single-thread dispatcher named by name, not a shared one.
     */
    override val context: CoroutineContext
        get() = newSingleThreadContext(name)
    override fun resumeWith(result: Result<T>) {
        // A failed result rethrows its exception
        callback?.invoke(result.getOrThrow())
    }
}
