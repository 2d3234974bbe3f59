package com.soltefen.th_base.media.videos

import android.media.MediaMetadataRetriever
import android.net.Uri
import com.soltefen.th_base.app.THBaseApplication
import com.soltefen.th_base.utils.isContentUri

class VideoInfoHelper {
    companion object {

        /**
         * Reads width, height and duration (rounded down to seconds) from the file path or content
         * uri. Anything unreadable gives 0 in its field.
         */
        @JvmStatic
        fun getVideoInfo(path: String?): VideoInfoBean {
            val bean = VideoInfoBean()
            withRetriever(path) { retriever ->
                bean.videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
                bean.videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
                bean.durationS = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) / 1000
            }
            return bean
        }

        /**
         * @return the rotation tag in degrees (0, 90, 180 or 270); 0 when unreadable
         */
        @JvmStatic
        fun getVideoOrientation(path: String?): Int {
            var orientation = 0
            withRetriever(path) { retriever ->
                orientation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toIntOrNull() ?: 0
            }
            return orientation
        }

        private fun withRetriever(path: String?, block: (MediaMetadataRetriever) -> Unit) {
            if (path.isNullOrEmpty()) return
            val retriever = MediaMetadataRetriever()
            try {
                if (isContentUri(path) || path.startsWith("file://", true)) {
                    val context = THBaseApplication.instance ?: return
                    retriever.setDataSource(context, Uri.parse(path))
                } else {
                    retriever.setDataSource(path)
                }
                block(retriever)
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                try {
                    retriever.release()
                } catch (t: Throwable) {
                    //ignore
                }
            }
        }
    }
}
