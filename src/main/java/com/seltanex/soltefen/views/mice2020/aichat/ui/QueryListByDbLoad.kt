/*
 * Loads page pageNumDB of stored messages, or returns an empty list when the count query reports
 * none.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage

suspend fun AiFragment.queryListByDbLoad(): MutableList<ItemAiChatMessage> {
    return if (viewModel.queryAllCountByBabyId() > 0) {
        viewModel.queryListByPage(pageNumDB)
    } else mutableListOf()

}
