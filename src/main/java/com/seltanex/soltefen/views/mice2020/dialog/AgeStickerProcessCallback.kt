/*
 * Second step of the age sticker chain: sticker data fetched for the dialog is handed to
 * processData under the age key, even when it is null, while a failed load changes nothing.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerAPI

class AgeStickerProcessCallback(private val dialog: StickerDialog) : THDataCallback<BBStickerAPI?>() {
    override fun dataLoadSuccess(code: Int, data: BBStickerAPI?) {
        dialog.processData(STICKER_AGE, data)
    }

    override fun dataLoadFail(code: Int, error: ServerError?) {}
}
