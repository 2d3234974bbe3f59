/*
 * Describes a sticker author, and every field in it is nullable.
 */
package com.seltanex.soltefen.views.mice2020.beautify.beans

class StickerAuthor(
        val id: Int?,
        val name: String?,
        val profile_picture: String?,
        val slogan: String?
)
