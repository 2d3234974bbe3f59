package com.soltefen.th_base.thread

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs the wrapped runnable on the first run() only, whichever caller comes first.
 */
class OnceRunnable(private val runnable: Runnable, private val limitProcessTimeMS: Long) : Runnable {
    private val hasRun = AtomicBoolean(false)

    override fun run() {
        if (hasRun.compareAndSet(false, true)) {
            runnable.run()
        }
    }

    /**
     * How long to wait before running anyway.
     */
    fun getDelayTimeMS(): Long {
        return limitProcessTimeMS
    }
}
