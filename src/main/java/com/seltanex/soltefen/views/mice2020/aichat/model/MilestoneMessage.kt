/*
 * Holds one milestone question and reply for a baby, with its age in years, months and days, and
 * token counts and cost typed as Any.
 */
package com.seltanex.soltefen.views.mice2020.aichat.model

data class MilestoneMessage(
    val active: Boolean,
    val baby_id: Int,
    val completion_tokens_count: Any,
    val created_at: String,
    val days: Int,
    val id: Long,
    val kind: String,
    val months: Int,
    val prompt_tokens_count: Any,
    val question: String,
    val reply: String,
    val test: Boolean,
    val tokens_count: Any,
    val total_cost: Any,
    val user_id: Int,
    val years: Int
)
