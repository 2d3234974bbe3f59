/*
 * Wraps a thrown exception, exposing it both as throwable and error.
 */
package com.seltanex.soltefen.repository.model

data class ApiErrorResponse<T>(val throwable: Throwable) : ApiResponse<T>(error = throwable)
