/*
 * Encodes the third quarter of the frame range from the third PAG file.
 */
package com.seltanex.soltefen.views.mv

import kotlinx.coroutines.CoroutineScope

import org.libpag.PAGFile

internal suspend fun encodePart3(model: MVViewModel, scope: CoroutineScope, pagFile: List<PAGFile>,
                                 totalFrameCount: Int, onProgress: (Int) -> Unit) : String {
    // Multiplying before dividing keeps the bounds equal to the neighbouring parts' bounds; with
    // 10 frames this gives 5 to 7.
    return model.encoderVideo(scope, "part3", pagFile[2], totalFrameCount * 2 / 4, totalFrameCount * 3 / 4,
            onProgress)
}
