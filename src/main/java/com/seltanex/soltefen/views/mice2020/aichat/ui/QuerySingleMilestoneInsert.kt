/*
 * Stores the given message item through the fragment's view model insert call.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage

suspend fun querySingleMilestoneInsert(
    addItem: ItemAiChatMessage,
    fragment: AiFragment
) {
    fragment.viewModel.insertAiCHatMsg(addItem)
}
