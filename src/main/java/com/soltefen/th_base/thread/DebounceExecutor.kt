package com.soltefen.th_base.thread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs the last action handed to execute once delayMS has passed without another one; a newer
 * action replaces a pending one, and cancel drops it.
 */
class DebounceExecutor(private val delayMS: Int) {
    private var job: Job? = null

    @Synchronized
    fun execute(action: () -> Unit) {
        job?.cancel()
        job = GlobalScope.launch(Dispatchers.Default) {
            delay(delayMS.toLong())
            action()
        }
    }

    @Synchronized
    fun cancel() {
        job?.cancel()
        job = null
    }
}
