/*
 * Encodes the last quarter of the frame range from the fourth PAG file.
 */
package com.seltanex.soltefen.views.mv

import kotlinx.coroutines.CoroutineScope

import org.libpag.PAGFile

internal suspend fun encodePart4(model: MVViewModel, scope: CoroutineScope, pagFile: List<PAGFile>,
                                 totalFrameCount: Int, onProgress: (Int) -> Unit) : String {
    // The range ends exactly at totalFrameCount, and pagFile needs at least four entries.
    return model.encoderVideo(scope, "part4", pagFile[3], totalFrameCount * 3 / 4, totalFrameCount,
            onProgress)
}
