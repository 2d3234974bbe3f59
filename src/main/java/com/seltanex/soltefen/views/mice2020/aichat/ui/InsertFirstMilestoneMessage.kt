package com.seltanex.soltefen.views.mice2020.aichat.ui

import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage

/**
 * Passes the chat item to the view model's insertAiCHatMsg, suspending until it returns.
 */
suspend fun AiFragment.insertFirstMilestoneMessage(addItem: ItemAiChatMessage) {
    viewModel.insertAiCHatMsg(addItem)
}
