package com.soltefen.ailib.utils

/**
 * Passes Fuel's download progress on to the listener.
 */
class DownloadProgress(private val callback: IFileDownloadListener?) : (Long, Long) -> Unit {
    override fun invoke(readBytes: Long, totalBytes: Long) {
        callback?.onProgress(readBytes, totalBytes)
    }
}
