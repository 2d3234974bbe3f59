/*
 * Feedback questions and the sensitive words file may be null. introduce defaults to an empty
 * string.
 */
package com.seltanex.soltefen.views.mice2020.aichat.model

data class AiChatHelloBean(
    val feedback_questions: List<FeedbackQuestion>?,
    var introduce: String? = "",
    var sensitive_words_file: String?
)
