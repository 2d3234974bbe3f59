/*
 * One streamed text piece, which may be null, with an isLast flag.
 */
package com.seltanex.soltefen.views.mice2020.aichat.model

data class AiChatStreamingModel(val text: String?, val isLast: Boolean)
