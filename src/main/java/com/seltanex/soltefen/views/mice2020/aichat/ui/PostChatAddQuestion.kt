/*
 * Hands the question to the adapter with an empty second argument and returns its nullable item.
 */
package com.seltanex.soltefen.views.mice2020.aichat.ui

import com.seltanex.soltefen.views.mice2020.aichat.model.ItemAiChatMessage

suspend fun AiFragment.postChatAddQuestion(send: String): ItemAiChatMessage? {
    return mAdapter.addQuestion(send, "")
}
