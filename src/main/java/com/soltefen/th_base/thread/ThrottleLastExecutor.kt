package com.soltefen.th_base.thread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs the last action of each window: the first action handed in opens a window of intervalMS;
 * actions handed in during the window replace it, and whichever is last runs, on a background
 * thread, when the window closes. release drops a pending action; later calls open new windows.
 */
class ThrottleLastExecutor(private val intervalMS: Long) {
    private var pending: Runnable? = null
    private var job: Job? = null

    @Synchronized
    fun workAsync(runnable: Runnable) {
        pending = runnable
        if (job?.isActive == true) return
        job = GlobalScope.launch(Dispatchers.Default) {
            delay(intervalMS)
            val action = synchronized(this@ThrottleLastExecutor) {
                val r = pending
                pending = null
                job = null
                r
            }
            action?.run()
        }
    }

    @Synchronized
    fun release() {
        job?.cancel()
        job = null
        pending = null
    }
}
