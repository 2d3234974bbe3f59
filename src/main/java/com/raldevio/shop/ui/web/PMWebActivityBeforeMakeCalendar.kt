/*
 * Before a calendar is made, checks whether something is cached for the baby. If it is, a dialog
 * asks whether to start new work or continue. Every path ends in chooseCalendarType with the same
 * ids.
 */
package com.raldevio.shop.ui.web

import android.text.TextUtils
import com.raldevio.shop.ui.widgets.ShopNewWorkDialog
import com.raldevio.shop.utils.RaldeVio
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun PMWebActivity.beforeMakeCalendarBlock(babyId: String, productId: Long, variantId: Long) {
    val cacheKey = "Calendar_cache_${babyId}"
    // Takes only the first value of the cache flow, and a null flow or no emission leaves cache
    // null, which counts as empty.
    val cache: String? = RaldeVio.getCacheStr(cacheKey)?.firstOrNull()
    // The dialog and chooseCalendarType run on the UI thread whatever dispatcher the suspend read
    // ran on.
    runOnUiThread {
        if (TextUtils.isEmpty(cache)) {
            chooseCalendarType(babyId, productId, variantId)
        } else {
            val dlg = ShopNewWorkDialog(this)
            dlg.setListener(object : ShopNewWorkDialog.OnItemClickListener {
                override fun newWork() {
                    // Stores null under the key before choosing, whereas continueWork leaves the
                    // cached value as it is.
                    RaldeVio.saveCacheStr(cacheKey, null)
                    chooseCalendarType(babyId, productId, variantId)
                }

                override fun continueWork() {
                    chooseCalendarType(babyId, productId, variantId)
                }
            })

            dlg.show()
        }
    }
}
