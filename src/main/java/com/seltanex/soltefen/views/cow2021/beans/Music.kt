/*
 * Holds one audio URL; data-class equality compares only that string.
 */
package com.seltanex.soltefen.views.cow2021.beans

data class Music(
    val audio_url: String
)
