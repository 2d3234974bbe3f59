/*
 * Holds one template's id, its picture, and a picture ratio that may be null.
 */
package com.seltanex.soltefen.views.ai.data

data class AiPortraitTemplate(
    val id: String,
    val picture: String,
    val pictureRatio: String?
)
