/*
 * Finds the stored message whose date matches the item's created_at, sets expand to true and saves
 * it back through the view model; a null lookup does nothing.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage

internal class AiFragmentInitListenerExpandCoroutine internal constructor(
    private val fragment: AiFragment,
    private val item: ItemAiChatMessage) {

    suspend operator fun invoke() {
        fragment.viewModel.querySingleMsgByDate(item.created_at)?.let {
            it.expand = true
            fragment.viewModel.updateAiCHatMsg(it)
        } }
}
