/*
 * Completion for a hand-started suspend block whose context is Dispatchers.Main, so its
 * resumptions go through the main-thread dispatcher; a success reaches the optional callback.
 */
package com.seltanex.soltefen.helper.coroutine

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class MainContinuation<T>(private val callback: ((T)->Unit)? = null): Continuation<T> {
    override val context: CoroutineContext
        get() = Dispatchers.Main
    override fun resumeWith(result: Result<T>) {
        // A failed result rethrows its exception
        callback?.invoke(result.getOrThrow())
    }
}
