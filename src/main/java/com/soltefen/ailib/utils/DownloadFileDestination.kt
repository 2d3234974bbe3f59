package com.soltefen.ailib.utils

import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import java.io.File

/**
 * Where Fuel writes a download: always file.
 */
class DownloadFileDestination(private val file: File) : (Response, Request) -> File {
    override fun invoke(response: Response, request: Request): File {
        return file
    }
}
