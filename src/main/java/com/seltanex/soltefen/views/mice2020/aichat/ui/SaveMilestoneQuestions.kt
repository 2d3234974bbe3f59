/*
 * Saves the text as the footer related question under the item's baby_id; a null item saves
 * nothing.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import com.seltanex.soltefen.helper.MmkvHelper
import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage

suspend fun saveMilestoneQuestions(item: ItemAiChatMessage?, resultAll: String) {
    item?.let {
        MmkvHelper.saveFooterRelatedQuestion(it.baby_id, resultAll)
    }
}
