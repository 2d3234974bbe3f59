/*
 * Pairs a nullable MilestoneMessage with a nullable QuestionMessage, so either may be absent.
 */
package com.seltanex.soltefen.views.mice2020.aichat.model

data class AiChatMilestoneMessage(
    val message: MilestoneMessage?,
    val question_message: QuestionMessage?
)
