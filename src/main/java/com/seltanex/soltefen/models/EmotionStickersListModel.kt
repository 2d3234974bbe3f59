/*
 * Describes one page of emotion stickers: the sticker list, a next-page number and a named
 * category. Every field is nullable, so callers must null-check each value.
 */
package com.seltanex.soltefen.models

data class EmotionStickersListModel(
    val list: List<EmotionSticker>?,
    val next_page: Int?,
    val category: Category?
) {

    /**
     * face_rect and layer_z_index are untyped lists, so their elements must be cast before use.
     */
    data class EmotionSticker(
        val id: Int?,
        val category_id: Int?,
        val category_name: String?,
        val style: String?,
        val mood: String?,
        val recommend: Boolean?,
        val name: String?,
        val width: Int?,
        val height: Int?,
        val preview_url: String?,
        val background_url: String?,
        val front_url: String?,
        val face_rect: List<Any?>?,
        val layer_z_index: List<Any?>?,
        val animation_url: String?,
        val replace_id: String?,
        val lottie_file: Boolean?,
        val updated_at: String?
    )

    data class Category(
        val name: String?
    )
}
