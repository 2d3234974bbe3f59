package com.seltanex.soltefen.repository.model

/**
 * @param errorCode 服务器错误码
 * @param errorMsg 服务器返回错误时的错误消息
 * @param error 请求失败时的异常
 */
open class ApiResponse<T>(
    val data: T? = null,
    val status: Int? = null,
    val message: String? = null,
    open val errorCode: Int? = null,
    open var errorMsg: String? = null,
    val error: Throwable? = null
)
