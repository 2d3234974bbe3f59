/*
 * Turns cached JSON into sticker category data and delivers it to the callback on the UI thread.
 * If the cache is empty or unparsable, has no list, or the filter list already shows items, null
 * is delivered instead.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import android.text.TextUtils
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.DataCallback
import com.seltanex.soltefen.views.mice2020.beautify.beans.BBStickerAPI
import com.soltefen.th_base.thread.ThreadHelper

class CategoryCacheCallback
    (private val dialog: StickerDialog, private val callback: BBSimpleCallback<BBStickerAPI?>?) :
    DataCallback<String?> {
    override fun dataLoadSuccess(cache: String?, vararg info: Any) {
        var result = false
        if (!TextUtils.isEmpty(cache)) {
            val api =
                try { Global.getGson().fromJson(cache, BBStickerAPI::class.java) } catch (e: Exception) { null }
            if (api != null && api.list != null) {
                val adapterSize: Int = dialog.binding.filterRv.getAdapter()?.itemCount ?: 0
                // Cached data is delivered only while the filter list is empty; once it holds an
                // item, the cache is skipped and null is sent.
                if (adapterSize < 1) {
                    result = true
                    ThreadHelper.runOnUI { callback!!.onCallback(api) }
                }
            }
        }
        if (!result) {
            dataLoadFail(null)
        }
    }

    override fun dataLoadFail(vararg info: Any?) {
        ThreadHelper.runOnUI { callback!!.onCallback(null) }
    }

}
