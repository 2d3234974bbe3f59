package com.seltanex.soltefen.views.mice2020.aichat.model

/**
 * One suggested follow-up question of the AI chat.
 */
class AiChatRelatedQuestion {
    var questionContent: String = ""
}
