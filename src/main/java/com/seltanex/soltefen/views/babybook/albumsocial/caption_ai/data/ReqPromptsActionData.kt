/*
 * Request payload with a required type, where every other field defaults to null when omitted.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.data

data class ReqPromptsActionData(
    val type: String,
    val event_id: String? = null,
    val moment_id: String? = null,
    val ai_caption: String? = null,
)
