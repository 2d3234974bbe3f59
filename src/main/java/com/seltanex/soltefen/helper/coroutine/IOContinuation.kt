package com.seltanex.soltefen.helper.coroutine

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class IOContinuation<T>(private val callback: ((T)->Unit)? = null): Continuation<T> {
    override val context: CoroutineContext
        get() = Dispatchers.IO
    /**
     * Without a callback the result is dropped; a failure never reaches the callback as an
     * exception.
     */
    override fun resumeWith(result: Result<T>) {
        // A failed result is passed on as null
        callback?.invoke(result.getOrNull() as T)
    }
}
