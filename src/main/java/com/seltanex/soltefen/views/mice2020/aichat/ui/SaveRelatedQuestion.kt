/*
 * Stores resultAll as the footer related question keyed by the item's baby_id, skipping a null
 * item.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import com.seltanex.soltefen.helper.MmkvHelper
import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage

suspend fun saveRelatedQuestion(item: ItemAiChatMessage?, resultAll: String) {
    item?.let {
        MmkvHelper.saveFooterRelatedQuestion(it.baby_id, resultAll)
    }
}
