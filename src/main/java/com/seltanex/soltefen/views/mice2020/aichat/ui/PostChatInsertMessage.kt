/*
 * Persists the given chat message through the fragment's view model insert call.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage

suspend fun AiFragment.postChatInsertMessage(addItem: ItemAiChatMessage) {
    viewModel.insertAiCHatMsg(addItem)
}
