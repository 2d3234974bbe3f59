/*
 * Value for one letter paper: a key, a thumbnail and a background.
 */
package com.seltanex.soltefen.views.letter.beans

data class FutureLetterPaper(
    val key: String,
    val resId: Int,
    val bgResId: Int
)
