/*
 * Handles a successful UserRelation response for the age sticker. It posts a MemberUpdateEvent
 * built from the dialog's own member, not the returned relation, then requests the age sticker
 * data. AgeStickerProcessCallback passes the result back to the dialog, and a failed load is
 * ignored.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.server.factory.MediaProcessFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent
import com.seltanex.soltefen.views.familytree.model.UserRelation
import com.seltanex.soltefen.views.mice2020.utils.AliRecoderHelper
import velvenor.freedom.os.io.FileUtils
import org.greenrobot.eventbus.EventBus

class AgeStickerFetchCallback(private val dialog: StickerDialog) : THDataCallback<UserRelation?>() {
    override fun dataLoadSuccess(code: Int, userRelation: UserRelation?) {
        //更新member时间
        EventBus.getDefault().post(MemberUpdateEvent(dialog.cMember))
        // The dialog's sticker folder is deleted before getBBSticker is called, so the request
        // always starts with that folder cleared.
        FileUtils.delete(AliRecoderHelper.getStickerDirPath(dialog))
        MediaProcessFactory.getBBSticker(
            STICKER_AGE,
            dialog.defaultTimeMS,
            dialog.cMember,
            dialog.isFromEdit(),
            AgeStickerProcessCallback(dialog)
        )
    }

    override fun dataLoadFail(code: Int, error: ServerError?) {}
}
