/*
 * Immutable payload that pairs an event id with the caption to apply.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.caption_ai

data class ApplyEventsAICaptionEvent(val eventId: String, val caption: String)
