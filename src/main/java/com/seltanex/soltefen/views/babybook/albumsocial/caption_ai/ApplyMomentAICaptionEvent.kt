/*
 * Immutable payload for a moment caption, with its baby id and an optional event id.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.caption_ai

data class ApplyMomentAICaptionEvent(
    val momentId: String,
    val babyId: Long,
    val caption: String,
    val eventId: String?
)
