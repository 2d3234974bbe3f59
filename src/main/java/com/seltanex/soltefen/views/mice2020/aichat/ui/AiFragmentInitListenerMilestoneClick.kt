/*
 * Debounced click handler for the milestone button: records a statistics event, disables and folds
 * the floating button, then asks the fragment to query a single milestone.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import android.view.View
import android.widget.Checkable
import com.seltanex.soltefen.helper.ext.getLastClickTime
import com.seltanex.soltefen.helper.ext.setLastClickTime
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils

class AiFragmentInitListenerMilestoneClick(
    private val debounceClickView: View,
    private val time: Long,
    private val fragment: AiFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val timeMillis = System.currentTimeMillis()
        // The same debounce as the other listeners: the time elapsed since the stored click must
        // exceed time, unless the view is Checkable.
        if (timeMillis - debounceClickView.getLastClickTime() > time || debounceClickView is Checkable) {
            debounceClickView.setLastClickTime(timeMillis)

            THStatisticsUtils.recordEvent("robot_milestone_more")

            fragment.vb.llFloatBtn.isEnabled = false
            fragment.foldFloatBtn(true)
            fragment.querySingleMilestone()
        }
    }
}
