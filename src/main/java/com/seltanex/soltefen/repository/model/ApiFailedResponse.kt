/*
 * Carries a server error code and message, overriding the base fields.
 */
package com.seltanex.soltefen.repository.model

data class ApiFailedResponse<T>(override var errorCode: Int?, override var errorMsg: String?) : ApiResponse<T>(errorCode = errorCode, errorMsg = errorMsg)
