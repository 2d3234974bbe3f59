/*
 * Wraps a successful payload, exposing it as both response and data.
 */
package com.seltanex.soltefen.repository.model

data class ApiSuccessResponse<T>(val response: T) : ApiResponse<T>(data = response)
