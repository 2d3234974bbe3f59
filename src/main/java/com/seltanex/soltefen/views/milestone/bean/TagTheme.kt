/*
 * Holds two URL strings: an image URL and one to open.
 */
package com.seltanex.soltefen.views.milestone.bean

data class TagTheme(
    val theme_image_url: String,
    val theme_open_url: String
)
