/*
 * Immutable category record; every field is nullable, so callers must null-check.
 */
package com.seltanex.soltefen.views.mice2020.aichat.model

data class ParentingCategorization(
    val category: String?,
    val icon: String?,
    val questions: List<String>?
)
