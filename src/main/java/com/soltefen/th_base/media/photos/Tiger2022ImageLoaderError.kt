/*
 * Sorts a Glide load failure into a numeric code, keeping the failing path, the exception message
 * and sometimes diagnostic text. The constructor looks only at the first root cause of the
 * GlideException. It maps that cause's exception type, HTTP status or message prefix to one of the
 * companion constants. A check for a null model and a fallback to UNKNOWN_ERR cover the remaining
 * cases. getErrorImgInfo turns the code into short display text, and callers may fill in from
 * after construction.
 */
package com.soltefen.th_base.media.photos

import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import java.io.FileNotFoundException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

class Tiger2022ImageLoaderError {
    /**
     * Not set by the constructor; it stays null unless a caller assigns it.
     */
    var from: String? = null
    val path: String?
    val code: Int
    /**
     * Holds the GlideException message for classified failures and null for UNKNOWN_ERR.
     */
    val message: String?
    var details: String? = null

    constructor(path: String?, e: GlideException?) {
        this.path = path
        // A missing exception gives UNKNOWN_ERR with no message and no details.
        if (e == null) {
            code = UNKNOWN_ERR
            message = null
            return
        }
        val rootCauses = e.rootCauses
        if (rootCauses.isNotEmpty()) {
            val buffer = StringBuffer()
            val iterator = rootCauses.iterator()
            // Only the first root cause is examined; any later causes are ignored.
            if (iterator.hasNext()) {
                val cause = iterator.next()
                buffer.append(cause.message + "=" + cause.cause + "=" + cause.stackTrace)
                // Each matching branch returns, so the first matching type wins.
                // UnsupportedOperationException and NullPointerException are RuntimeExceptions, so
                // they must stay above the RuntimeException branch.
                when {
                    cause is UnsupportedOperationException ->{
                        code = MI_NO_PERMISSION
                        message = e.message
                        return
                    }
                    cause is HttpException -> {
                        when {
                            // For example, a status of 403 gives 4903, 404 gives 4904, and 500
                            // gives HTTP_ERROR_OTHER (4900).
                            cause.statusCode == 403 -> {
                                code = HTTP_ERROR_403
                                message = e.message
                                return
                            }
                            cause.statusCode == 404 -> {
                                code = HTTP_ERROR_404
                                message = e.message
                                return
                            }
                            else -> {
                                code = HTTP_ERROR_OTHER
                                message = e.message
                                return
                            }
                        }
                    }
                    cause is SocketException -> {
                        code = NETWORK_ERROR
                        message = e.message
                        return
                    }
                    cause is SSLHandshakeException -> {
                        code = SSL_ERROR
                        message = e.message
                        return
                    }
                    cause is UnknownHostException -> {
                        code = UNKNOWN_HOST
                        message = e.message
                        return
                    }
                    cause is FileNotFoundException -> {
                        code = FILE_NOT_FOUND
                        message = e.message
                        return
                    }
                    cause is NullPointerException -> {
                        code = SAMSUNG_UPGRADE
                        message = e.message
                        return
                    }
                    // A RuntimeException whose message matches neither prefix falls out of this
                    // when and goes on to the null-model check.
                    cause is RuntimeException -> {
                        when {
                            // The prefix match ignores case and needs a non-null message.
                            cause.message?.startsWith(
                                "MediaMetadataRetriever failed to retrieve",
                                ignoreCase = true
                            ) == true -> {
                                code = MEDIA_META_RETRIEVER_ERR
                                message = e.message
                                return
                            }
                            cause.message?.startsWith(
                                "setDataSource failed:",
                                ignoreCase = true
                            ) == true -> {
                                code = DATA_SOURCE_FAILED
                                message = e.message
                                return
                            }
                        }
                    }
                }
            }
            // Reached only when the first cause was not classified, because every classified
            // branch returns before this point.
            details = buffer.toString()
        }
        // An exact, case-sensitive match on the whole message, reached when there are no root
        // causes or the first cause was unclassified.
        if ("Received null model" == e.message) {
            code = NULL_PATH
            message = e.message
            return
        }
        // The fallback code; the message is left null even though the exception had one.
        code = UNKNOWN_ERR
        message = null
    }

    fun getErrorImgInfo(): String {
        // For example, a 404 failure gives "Err: 4904".
        return "Err: $code"
    }

    /**
     * The codes are distinct ints between 4000 and 4999.
     */
    companion object {
        const val MI_NO_PERMISSION = 4996 //MI拍摄的照片没有权限
        const val HTTP_ERROR_OTHER = 4900
        const val HTTP_ERROR_403 = 4903
        const val HTTP_ERROR_404 = 4904
        const val NETWORK_ERROR = 4993
        const val SSL_ERROR = 4994
        const val UNKNOWN_HOST = 4992
        const val FILE_NOT_FOUND = 4000
        const val SAMSUNG_UPGRADE = 4995
        const val MEDIA_META_RETRIEVER_ERR = 4997
        const val DATA_SOURCE_FAILED = 4998
        const val UNKNOWN_ERR = 4999
        const val NULL_PATH = 4991
    }
}
