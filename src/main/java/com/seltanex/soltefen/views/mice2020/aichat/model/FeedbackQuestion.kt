/*
 * Holds a feedback question's optional text and its integer id.
 */
package com.seltanex.soltefen.views.mice2020.aichat.model

data class FeedbackQuestion(
    val content: String?,
    val id: Int
)
