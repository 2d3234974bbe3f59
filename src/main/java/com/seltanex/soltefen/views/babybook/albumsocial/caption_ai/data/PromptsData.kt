/*
 * Holds the content, the id and the error list, each of which may be null when absent.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.data

data class PromptsData(
    val content: String?,
    val id: String?,
    val errors: List<String>?,
)
