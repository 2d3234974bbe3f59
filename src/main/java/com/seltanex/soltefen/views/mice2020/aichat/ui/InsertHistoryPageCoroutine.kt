/*
 * Inserts one page of history items through the view model on the IO dispatcher, and suspends
 * until the insert completes before going on; a null items list is inserted as empty.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import com.seltanex.soltefen.views.mice2020.aichat.model.AIChatHistoryMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class InsertHistoryPageCoroutine internal constructor(
    private val history: AIChatHistoryMessage, private val fragment: AiFragment) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.async(Dispatchers.IO) {
            fragment.viewModel.insertAiCHatMsg(history.items.orEmpty())
        }.await()
        if (history.page == fragment.pageNum) {

        }
    }
}
