/*
 * After a member update succeeds, posts the returned relation on the event bus and reloads
 * stickers for the current tab. Failures are ignored.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent
import com.seltanex.soltefen.views.familytree.model.UserRelation
import org.greenrobot.eventbus.EventBus

class MemberUpdateCallback(private val dialog: StickerDialog) : THDataCallback<UserRelation?>() {
    override fun dataLoadSuccess(code: Int, userRelation: UserRelation?) {
        EventBus.getDefault().post(MemberUpdateEvent(userRelation))
        // currentTabKey is read from the StickerDialog class, not this dialog, and must be set
        // before this runs, or the !! throws.
        dialog.loadDataByCategory(false, StickerDialog.currentTabKey!!)
    }

    override fun dataLoadFail(code: Int, error: ServerError?) {}
}
