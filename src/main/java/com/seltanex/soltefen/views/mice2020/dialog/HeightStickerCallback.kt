/*
 * Fills the height tab from cache. A non-empty JSON string is parsed, and when it has a list and
 * the filter list is empty, that list is stored under the height key in dataMap. The content is
 * then redrawn on the UI thread; a failed load leaves the dialog untouched.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import android.text.TextUtils
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.DataCallback
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerAPI
import com.soltefen.th_base.thread.ThreadHelper

class HeightStickerCallback(private val dialog: StickerDialog) : DataCallback<String?> {
    override fun dataLoadSuccess(cache: String?, vararg info: Any) {
        if (!TextUtils.isEmpty(cache)) {
            val api = Global.getGson().fromJson(
                cache,
                BBStickerAPI::class.java
            )
            if (api!= null && api.list != null) {
                val adapterSize: Int = dialog.binding.filterRv.getAdapter()?.itemCount?:0
                if (adapterSize < 1) ThreadHelper.runOnUI {
                    dialog.dataMap[STICKER_HEIGHT] =
                        api.list
                    // With no current category, null is passed for need_show_history.
                    dialog.refreshContent(dialog.currentCategoryBean?.need_show_history)
                }
            }
        }
    }

    override fun dataLoadFail(vararg info: Any) {}
}
