/*
 * Debounced click handler that opens the chat settings screen using the fragment's mContext.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import android.view.View
import android.widget.Checkable
import com.seltanex.soltefen.helper.ext.getLastClickTime
import com.seltanex.soltefen.helper.ext.setLastClickTime

class AiFragmentInitListenerSettingClick(
    private val debounceClickView: View,
    private val time: Long,
    private val fragment: AiFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val timeMillis = System.currentTimeMillis()
        // A click counts only if more than time ms have passed since the last accepted one on
        // debounceClickView; the new time is stored before the launch.
        if (timeMillis - debounceClickView.getLastClickTime() > time || debounceClickView is Checkable) {
            debounceClickView.setLastClickTime(timeMillis)

            AiChatSettingActivity.launchActivity(fragment.mContext)
        }
    }
}
