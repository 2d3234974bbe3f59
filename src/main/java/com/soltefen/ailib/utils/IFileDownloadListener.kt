package com.soltefen.ailib.utils

/**
 * The course of a THAIUtils.downloadFile.
 */
interface IFileDownloadListener {
    fun onProgress(readBytes: Long, totalBytes: Long)

    /**
     * filePath holds the whole file.
     */
    fun onSuccess(filePath: String)

    fun onFailure(message: String?)
}
