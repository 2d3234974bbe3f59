/*
 * Encodes the second quarter of the frame range from the second PAG file.
 */
package com.seltanex.soltefen.views.mv

import kotlinx.coroutines.CoroutineScope

import org.libpag.PAGFile

internal suspend fun encodePart2(model: MVViewModel, scope: CoroutineScope, pagFile: List<PAGFile>,
                                 totalFrameCount: Int, onProgress: (Int) -> Unit) : String {
    // With 100 frames this spans 25 to 50, starting where part one ends.
    return model.encoderVideo(scope, "part2", pagFile[1], totalFrameCount / 4, totalFrameCount * 2 / 4, onProgress)
}
