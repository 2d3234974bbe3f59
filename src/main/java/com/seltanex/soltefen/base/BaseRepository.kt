/*
 * Wraps suspend API calls so callers get an ApiResponse rather than an exception. executeHttp runs
 * the block: a thrown error goes to handleError(Throwable), and a returned response is judged by
 * status. A status of 200 becomes a success or an empty result depending on whether data is
 * present. Any other status first calls the handleError(Int?) hook and then becomes a failed
 * response.
 */
package com.seltanex.soltefen.base

import com.seltanex.soltefen.repository.model.ApiEmptyResponse
import com.seltanex.soltefen.repository.model.ApiErrorResponse
import com.seltanex.soltefen.repository.model.ApiFailedResponse
import com.seltanex.soltefen.repository.model.ApiResponse
import com.seltanex.soltefen.repository.model.ApiSuccessResponse

open class BaseRepository {

    private fun <T> handleHttpError(e: Throwable): ApiErrorResponse<T> {
        return ApiErrorResponse(e)
    }

    /**
     * Any status other than 200, null included, notifies the subclass hook before the failure with
     * that status and message is returned.
     */
    private fun <T> handleHttpOk(data: ApiResponse<T>): ApiResponse<T> {
        return if (data?.status == 200) {
            getHttpSuccessResponse(data)
        } else {
            handleError(data?.status)
            ApiFailedResponse(data?.status, data.message)
        }
    }

    // A successful response without data is reported as empty
    private fun <T> getHttpSuccessResponse(response: ApiResponse<T>): ApiResponse<T> {
        val data = response.data
        return if (data == null) {
            ApiEmptyResponse()
        } else {
            ApiSuccessResponse(data)
        }
    }

    // Hook for subclasses; status codes need no handling by default
    open fun handleError(status: Int?) {
    }

    /**
     * Subclasses may override this to map exceptions; the default reports status 0 with the
     * exception text as the message.
     */
    open fun <T> handleError(e: Throwable): ApiResponse<T> {
        return ApiFailedResponse(0, e.toString())
    }

    suspend fun <T> executeHttp(block: suspend () -> ApiResponse<T>): ApiResponse<T> {
        runCatching {
            block()
        }.onSuccess {
            return handleHttpOk(it)
        }.onFailure {
            return handleError(it)
        }
        return ApiEmptyResponse()
    }
}
