/*
 * Debounced click handler that hides the soft keyboard, then opens the drawer of the host
 * Mice2020MainActivity.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import android.view.View
import android.widget.Checkable
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.seltanex.soltefen.helper.ext.getLastClickTime
import com.seltanex.soltefen.helper.ext.setLastClickTime
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity

class AiFragmentInitListenerDrawerClick(
    private val debounceClickView: View,
    private val time: Long,
    private val fragment: AiFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val timeMillis = System.currentTimeMillis()
        // Runs only when more than time ms have passed since the click stored on debounceClickView
        // (time 500, last 1000: a click at 1400 is ignored, one at 1600 runs); a Checkable view
        // always passes.
        if (timeMillis - debounceClickView.getLastClickTime() > time || debounceClickView is Checkable) {
            debounceClickView.setLastClickTime(timeMillis)

            KeyboardUtil.hideKeyboard(fragment.vb.inputView.rootView)
            (fragment.activity as Mice2020MainActivity?)!!.openDrawer()
        }
    }
}
