/*
 * One page of chat history items with paging counts. The item list may be null.
 */
package com.seltanex.soltefen.views.mice2020.aichat.model

data class AIChatHistoryMessage(
    val items: List<ItemAiChatMessage>?,
    val page: Int,
    val pages: Int,
    val size: Int,
    val total: Int
)
