package com.seltanex.soltefen.helper.coroutine

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.newSingleThreadContext

class SingleThreadContinuation<T>(private val name: String, private val callback: ((T)->Unit)? = null): Continuation<T> {
    private val dispatcher = newSingleThreadContext(name)
    /**
     * The one single-thread dispatcher named by name, made with this continuation and closed once its result arrives.
     */
    override val context: CoroutineContext
        get() = dispatcher
    override fun resumeWith(result: Result<T>) {
        dispatcher.close()
        // A failed result rethrows its exception
        callback?.invoke(result.getOrThrow())
    }
}
