package com.seltanex.soltefen.helper.ext

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.helper.DeviceUtils
import java.util.WeakHashMap

fun getColor(resId: Int): Int = ContextCompat.getColor(SolteFenApplication.getInstance(), resId)

fun getString(resId: Int, vararg formatArgs: Any?): String =
    SolteFenApplication.getInstance().getString(resId, *formatArgs)

/** dp to px. */
fun getDpInt(dp: Int): Int = DeviceUtils.dpToPx(dp)

/** This many dp in px. */
@JvmName("getDpIntOfReceiver")
fun Int.getDpInt(): Int = DeviceUtils.dpToPx(this)

/** The root of the layout the activity set. */
fun findRootView(activity: Activity): View =
    (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)

/** The view keeps clear of the status and navigation bars (edge-to-edge screens). */
fun View.insetsFull() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

private val lastClickTimes = WeakHashMap<View, Long>()

/** When the view was last clicked (for debouncing), 0 if never. */
fun View.getLastClickTime(): Long = lastClickTimes[this] ?: 0L

fun View.setLastClickTime(time: Long) {
    lastClickTimes[this] = time
}
