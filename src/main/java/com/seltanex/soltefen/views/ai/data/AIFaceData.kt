/*
 * One detected face, with every value kept as preformatted text.
 */
package com.seltanex.soltefen.views.ai.data

data class AIFaceData(
    val child: String,
    val prob: String,
    val x: String,
    val y: String,
    val r: String
)
