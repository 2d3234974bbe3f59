/*
 * Loads cached custom sign stickers. A non-empty JSON string is parsed, and if it has a list and
 * the dialog's filter list is still empty, it is passed to processCustomSign on the UI thread.
 * Failures do nothing.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import android.text.TextUtils
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.DataCallback
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerAPI
import com.soltefen.th_base.thread.ThreadHelper

class CustomSignCallback(private val dialog: StickerDialog) : DataCallback<String?> {
    override fun dataLoadSuccess(cache: String?, vararg info: Any) {
        if (!TextUtils.isEmpty(cache)) {
            val api = Global.getGson().fromJson(
                cache,
                BBStickerAPI::class.java
            )
            if (api!= null && api.list != null) {
                // A null adapter counts as zero items, so cached signs still load before any
                // adapter is set.
                val adapterSize: Int = dialog.binding.filterRv.getAdapter()?.itemCount?:0
                if (adapterSize < 1) ThreadHelper.runOnUI { dialog.processCustomSign(true, api) }
            }
        }
    }

    override fun dataLoadFail(vararg info: Any) {}
}
