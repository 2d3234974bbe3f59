/*
 * A Continuation whose context defaults to the primary pool dispatcher and which forwards each
 * resumption to an optional callback.
 */
package com.seltanex.soltefen.helper.coroutine

import com.soltefen.th_base.thread.ThreadHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

@Deprecated(
    message = "推荐使用 IOContinuation ", replaceWith = ReplaceWith(
        "IOContinuation",
        "com.seltanex.soltefen.helper.coroutine.IOContinuation"
    )
)
class FixedThreadPoolContinuation<T>(
    private val mContext: CoroutineContext = ThreadHelper.primaryPoolDispatcher,
    private val callback: ((T?) -> Unit)? = null
) : Continuation<T> {

    override val context: CoroutineContext
        get() = mContext

    override fun resumeWith(result: Result<T>) {
        // A failure and a null success both reach callback as null; with no callback the result is
        // ignored.
        callback?.invoke(result.getOrNull())
    }

}
