/*
 * Mutable holder pairing three float scores with an optional bitmap.
 */
package com.soltefen.ai.data

import android.graphics.Bitmap

data class BestFace(
    var prob: Float,
    var adult: Float,
    var child: Float,
    var face: Bitmap?,
)
