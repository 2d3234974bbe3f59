/*
 * Inserts every item of a history response through the view model on the IO dispatcher, and
 * suspends until the insert finishes.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import com.seltanex.soltefen.views.mice2020.aichat.model.AIChatHistoryMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class InsertHistoryCoroutine internal constructor(
    private val fragment: AiFragment,
    private val history: AIChatHistoryMessage
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.async(Dispatchers.IO) {
            // A null items list is inserted as an empty list.
            fragment.viewModel.insertAiCHatMsg(history.items.orEmpty())
        }.await()
    }
}
