/*
 * Immutable holder for one non-null reply string; equality compares only reply.
 */
package com.seltanex.soltefen.views.mice2020.aichat.model

data class QuestionMessage(val reply: String)
