package com.soltefen.th_base.utils

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/**
 * 防抖: 同一个View在间隔内的再次点击视为无效
 */
object AntiShakeUtils {

    private const val INTERNAL_TIME: Long = 500

    private val lastClickTimes = WeakHashMap<View, Long>()

    /**
     * @return true when the view was clicked less than INTERNAL_TIME ms ago; the click is then
     * ignored and its time is not recorded.
     */
    @JvmStatic
    @JvmOverloads
    fun isInvalidClick(target: View?, defaultTime: Long = INTERNAL_TIME): Boolean {
        if (target == null) {
            return false
        }
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[target]
        if (last != null && now - last < defaultTime) {
            return true
        }
        lastClickTimes[target] = now
        return false
    }
}
