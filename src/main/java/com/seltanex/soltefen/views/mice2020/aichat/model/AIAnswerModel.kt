/*
 * Pairs a question with its answer. Both are non-null and can be reassigned.
 */
package com.seltanex.soltefen.views.mice2020.aichat.model

data class AIAnswerModel(var question: String, var answer: String)
