package com.soltefen.th_base.media.videos

import android.media.MediaMetadataRetriever

/**
 * 读取本地视频的宽高、时长和旋转角度
 */
class VideoInfoHelper {
    companion object {

        /**
         * An unreadable file gives a bean of zeros, so callers can test durationS < 1.
         */
        fun getVideoInfo(path: String?): VideoInfoBean {
            val bean = VideoInfoBean()
            if (path.isNullOrEmpty()) {
                return bean
            }
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                bean.videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
                bean.videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
                val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                bean.durationS = (durationMs + 500) / 1000
            } catch (e: Exception) {
            } finally {
                try {
                    retriever.release()
                } catch (e: Exception) {
                }
            }
            return bean
        }

        /**
         * 视频的旋转角度(0/90/180/270), 读不到时为0
         */
        fun getVideoOrientation(path: String?): Int {
            if (path.isNullOrEmpty()) {
                return 0
            }
            val retriever = MediaMetadataRetriever()
            return try {
                retriever.setDataSource(path)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toIntOrNull() ?: 0
            } catch (e: Exception) {
                0
            } finally {
                try {
                    retriever.release()
                } catch (e: Exception) {
                }
            }
        }
    }
}
