/*
 * Event object that carries only a member id; as a data class, two events are equal when their ids
 * match.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.caption_ai

data class ChangeAiCaptionEnableEvent(val memberId: String)
