package com.soltefen.th_base.utils

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/**
 * Guards against double taps: a second click on the same view within INTERVAL_MS is invalid.
 */
object AntiShakeUtils {
    private const val INTERVAL_MS = 500L
    private val lastClickTimes = WeakHashMap<View, Long>()

    /**
     * @return true when the view was clicked less than INTERVAL_MS ago (the click should be
     * ignored); otherwise records this click and returns false
     */
    @JvmStatic
    fun isInvalidClick(view: View?): Boolean {
        if (view == null) return false
        val now = SystemClock.elapsedRealtime()
        synchronized(lastClickTimes) {
            val last = lastClickTimes[view]
            if (last != null && now - last in 0 until INTERVAL_MS) {
                return true
            }
            lastClickTimes[view] = now
        }
        return false
    }
}
