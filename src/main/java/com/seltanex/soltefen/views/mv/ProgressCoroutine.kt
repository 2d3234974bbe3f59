/*
 * Reports progress 92 through 99, one step every 80 milliseconds.
 */
package com.seltanex.soltefen.views.mv

import kotlinx.coroutines.delay

internal suspend fun progressCoroutine(onProgress: (progress: Int) -> Unit) {
    for (i in 92..99) {
        delay(80)
        onProgress(i)
    }
}
