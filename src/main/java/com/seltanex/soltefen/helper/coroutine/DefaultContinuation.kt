/*
 * Serves as the completion for a suspend block started by hand, giving it Dispatchers.Default as
 * context and passing a successful result to the optional callback.
 */
package com.seltanex.soltefen.helper.coroutine

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class DefaultContinuation<T>(private val callback: ((T)->Unit)? = null): Continuation<T> {
    override val context: CoroutineContext
        get() = Dispatchers.Default
    override fun resumeWith(result: Result<T>) {
        // A failed result rethrows its exception
        callback?.invoke(result.getOrThrow())
    }
}
