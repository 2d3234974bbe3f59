/*
 * Bundles a flag, best entries, all FaceObjects and a mutable source bitmap.
 */
package com.soltefen.ai.data

import android.graphics.Bitmap

data class ImageInfo(
    val child: Boolean,
    val bestFace: BestFace,
    val bestObj: FaceObject,
    val faces: List<FaceObject>,
    var src: Bitmap?,
)
