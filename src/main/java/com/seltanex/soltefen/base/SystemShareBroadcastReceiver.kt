/*
 * Handles the system chooser callback that carries the picked target component. It posts a click
 * event over EventBus and logs the chosen package name for statistics.
 */
package com.seltanex.soltefen.base

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.event.ShareEvent
import com.seltanex.soltefen.models.event.SystemShareClickedEvent
import org.greenrobot.eventbus.EventBus

class SystemShareBroadcastReceiver: BroadcastReceiver() {

    companion object {
        /**
         * This global mutable flag is read only when no sticky ShareEvent is pending, and it is
         * logged as the edited value.
         */
        var shareEditFlag = true

        const val SYSTEM_SHARE_RESULT = 20
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val componentName = intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)

        EventBus.getDefault().post(SystemShareClickedEvent())

        // Removing the sticky event means each ShareEvent is logged once; a later share without a
        // new event falls back to the moment_share entry.
        val event = EventBus.getDefault().removeStickyEvent(ShareEvent::class.java)
        if(event != null) {
            THStatisticsUtils.recordEventOnlyToFB(event.keyName, "platform", componentName?.packageName)
        } else {
            THStatisticsUtils.recordEventOnlyToFB("moment_share","platform", componentName?.packageName?:"","edited", shareEditFlag.toString())
        }
    }
}
