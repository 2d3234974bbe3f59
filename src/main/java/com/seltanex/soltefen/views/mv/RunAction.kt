/*
 * Runs the given action directly on the caller's coroutine and never suspends.
 */
package com.seltanex.soltefen.views.mv

internal suspend fun runAction(action: () -> Unit) {
    action()
}
