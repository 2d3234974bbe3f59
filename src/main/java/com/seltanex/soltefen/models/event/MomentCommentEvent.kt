/*
 * Event that announces a comment was added to or deleted from a moment; `type` is `TYPE_ADD` or
 * `TYPE_DEL`.
 */
package com.seltanex.soltefen.models.event

data class MomentCommentEvent @JvmOverloads constructor(val type: Int, val eventId: String, val momentId: String? = null, val commentId: String? = null) {

    companion object {
        const val TYPE_ADD = 0
        const val TYPE_DEL = 1
    }
}
