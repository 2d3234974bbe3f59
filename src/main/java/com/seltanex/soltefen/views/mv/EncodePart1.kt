/*
 * Encodes the first quarter of the frame range from the first PAG file.
 */
package com.seltanex.soltefen.views.mv

import kotlinx.coroutines.CoroutineScope

import org.libpag.PAGFile

internal suspend fun encodePart1(model: MVViewModel, scope: CoroutineScope, pagFile: List<PAGFile>,
                                 totalFrameCount: Int, onProgress: (Int) -> Unit) : String {
    // With 100 frames this covers frames 0 to 25.
    return model.encoderVideo(scope, "part1", pagFile[0], 0,
            totalFrameCount / 4, onProgress)
}
