/*
 * Shows a count badge that adds the notification manager's unread count to the total size of every
 * collection in GlobalData.bbRequest, and keeps that count current through EventBus. The view
 * registers on the default bus while it is attached to a window and unregisters on detach, so it
 * reacts to events only during that span. Each of the four subscribed event types runs the same
 * recount on the main thread. Attaching also recounts once, so the badge is correct before any
 * event arrives.
 */
package com.seltanex.soltefen.views.notify

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.seltanex.soltefen.app.GlobalData
import com.seltanex.soltefen.views.notification.NotificationManager
import com.seltanex.soltefen.views.notify.event.NotifyBadgeEvent
import com.seltanex.soltefen.views.notify.event.NotifyLoadFinishEvent
import com.seltanex.soltefen.views.pig2019.events.ChatBadgeEvent
import com.seltanex.soltefen.views.pig2019.widgets.Pig2019InviteMsgHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationEntryBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null) : AppCompatTextView(context, attrs) {

    fun refresh() {
        // If bbRequest or its values are null, the second term falls back to 0. For example, 3
        // unread plus collections of sizes 2 and 1 gives 6.
        val unread = NotificationManager.getInstance().unReadCount + (GlobalData.bbRequest?.values?.sumOf { it.size } ?: 0)
        // Totals above 99 are capped to the text 99+, so 150 shows 99+. Zero or negative totals
        // clear the text.
        text = if (unread > 99) "99+" else if (unread <= 0) null else unread.toString()
        // GONE rather than INVISIBLE, so the badge takes no layout space when there is nothing to
        // count.
        visibility = if (unread > 0) View.VISIBLE else View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
        refresh()
    }

    override fun onDetachedFromWindow() {
        // Pairs with the register in onAttachedToWindow. EventBus throws if the same subscriber
        // registers twice, so skipping this would break the next attach.
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnread(event: ChatBadgeEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBadge(event: NotifyBadgeEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoaded(event: NotifyLoadFinishEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInvitations(event: Pig2019InviteMsgHelper.Pig2019InviteAndRecommendUpdateEvent) {
        refresh()
    }
}
