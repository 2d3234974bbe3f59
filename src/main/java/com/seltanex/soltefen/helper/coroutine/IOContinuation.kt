package com.seltanex.soltefen.helper.coroutine

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class IOContinuation<T>(private val callback: ((T)->Unit)? = null): Continuation<T> {
    override val context: CoroutineContext
        get() = Dispatchers.IO
    /**
     * Without a callback the result is dropped, a failure too; with one, a failure is rethrown
     * instead of reaching the callback.
     */
    override fun resumeWith(result: Result<T>) {
        // A failed result rethrows its exception
        callback?.invoke(result.getOrThrow())
    }
}
