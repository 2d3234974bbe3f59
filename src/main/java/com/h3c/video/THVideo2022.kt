/*
 * Grabs a preview frame from a video URI with MediaMetadataRetriever, returning null on any
 * failure and releasing the retriever on every path.
 */
package com.h3c.video

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri

class THVideo2022 {
    companion object {
        fun getThumbVideo(context: Context, videoUri: Uri): Bitmap? {
            var bitmap: Bitmap?
            var media: MediaMetadataRetriever? = null
            try {
                media = MediaMetadataRetriever()
                media.setDataSource(context, videoUri)
                // getFrameAtTime takes microseconds, so 1000 is one millisecond in, and
                // OPTION_CLOSEST_SYNC picks the nearest sync frame.
                bitmap = media.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            } catch (ex: Throwable) {
                ex.printStackTrace()
                bitmap = null
            } finally {
                media?.release()
            }
            return bitmap
        }
    }
}
