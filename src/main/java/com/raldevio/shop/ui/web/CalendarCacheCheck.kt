/*
 * Looks up a cached string stored per baby and, on the UI thread, goes straight to
 * chooseCalendarType when it is null or empty; otherwise a dialog asks whether to start new work
 * or continue, and both answers then call chooseCalendarType. Nothing runs if the fragment has no
 * activity.
 */
package com.raldevio.shop.ui.web

import android.text.TextUtils

import com.raldevio.shop.ui.widgets.ShopNewWorkDialog
import com.raldevio.shop.utils.RaldeVio

import kotlinx.coroutines.flow.firstOrNull

suspend fun PMWebFragment.checkCalendarCache(babyId: String, productId: Long, variantId: Long) {
    val key = "Calendar_cache_$babyId"
    var lastString: String? = null
    RaldeVio.getCacheStr(key)?.firstOrNull()?.let {
        lastString = it
    }
    activity?.also {
        it.runOnUiThread {
            if (TextUtils.isEmpty(lastString)) {
                chooseCalendarType(babyId, productId, variantId)
            } else {
                activity?.also {
                    val dialog = ShopNewWorkDialog(it)
                    dialog.setListener(object : ShopNewWorkDialog.OnItemClickListener {
                        override fun newWork() {
                            // Clearing the value under the same key makes the next check for this
                            // baby skip the dialog.
                            RaldeVio.saveCacheStr(key, null)
                            chooseCalendarType(babyId, productId, variantId)
                        }

                        override fun continueWork() {
                            chooseCalendarType(babyId, productId, variantId)
                        }
                    })
                    dialog.show()
                }
            }
        }
    }
}
