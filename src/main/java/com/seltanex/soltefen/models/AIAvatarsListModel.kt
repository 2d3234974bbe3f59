/*
 * Holds one page of avatar records plus paging fields; every field is nullable, and score and
 * deleted_by are typed Any? so they take any value.
 */
package com.seltanex.soltefen.models

data class AIAvatarsListModel (
    val list: List<AIAvatar>?,
    val next: Boolean?,
    val next_since: Int?,
    val upload_path: String?
) {
    data class AIAvatar (
        val id: String?,
        val baby_id: String?,
        val image_url: String?,
        val mood: String?,
        val source_type: String?,
        val status: String?,
        val active: Boolean?,
        val created_at: String?,
        val usn: Int?,
        val score: Any?,
        val deleted_by: Any?
    )
}
