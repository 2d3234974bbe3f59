package com.soltefen.ailib.utils

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import java.io.File

/**
 * Ends a download: on success the temporary file tmpFile is renamed to filePath, on failure it is
 * deleted.
 */
class DownloadResponse(
    private val tmpFile: File,
    private val filePath: String,
    private val callback: IFileDownloadListener?
) : (Request, Response, Result<ByteArray, FuelError>) -> Unit {

    override fun invoke(request: Request, response: Response, result: Result<ByteArray, FuelError>) {
        when (result) {
            is Result.Success -> {
                val dstFile = File(filePath)
                if (dstFile.exists()) {
                    dstFile.delete()
                }
                if (tmpFile.renameTo(dstFile)) {
                    callback?.onSuccess(filePath)
                } else {
                    tmpFile.delete()
                    callback?.onFailure("rename failed: $filePath")
                }
            }
            is Result.Failure -> {
                tmpFile.delete()
                callback?.onFailure(result.error.message)
            }
        }
    }
}
