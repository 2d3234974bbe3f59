package com.soltefen.th_base.thread

import android.os.SystemClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Lets the first action of each window through: an action handed in less than intervalMS after
 * the last one that ran is dropped.
 */
class ThrottleFirstExecutor(private val intervalMS: Long) {
    private var lastRunTime = 0L
    private var hasRun = false

    @Synchronized
    private fun acquire(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (hasRun && now - lastRunTime < intervalMS) return false
        hasRun = true
        lastRunTime = now
        return true
    }

    /**
     * Runs the action on the calling thread, unless it falls in the current window.
     */
    fun work(action: () -> Unit) {
        if (acquire()) action()
    }

    /**
     * Runs the action on the IO pool, unless it falls in the current window.
     */
    fun workAsync(action: () -> Unit) {
        if (acquire()) {
            GlobalScope.launch(Dispatchers.IO) {
                action()
            }
        }
    }
}
