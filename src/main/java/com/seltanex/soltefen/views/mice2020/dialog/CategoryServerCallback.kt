/*
 * Forwards a server sticker response for one category to the callback, then stores it in the
 * memory cache under the category and a key built by getUsed4 from the dialog member's id. A
 * failed load forwards null.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.server.factory.MediaProcessFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerAPI

class CategoryServerCallback
    (private val callback: BBSimpleCallback<BBStickerAPI?>?, private val dialog: StickerDialog, private val category: String?) :
    THDataCallback<BBStickerAPI?>() {
    override fun dataLoadSuccess(code: Int, t: BBStickerAPI?) {
        callback!!.onCallback(t)
        MediaProcessFactory.putStickersInMemoryCache(
            MediaProcessFactory.getUsed4(
                dialog.cMember!!.mId
            ), category, t
        )
    }

    override fun dataLoadFail(code: Int, error: ServerError?) {
        callback!!.onCallback(null)
    }

}
