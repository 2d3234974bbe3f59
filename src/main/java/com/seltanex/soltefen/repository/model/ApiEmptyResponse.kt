/*
 * An ApiResponse variant with every field left at its null default.
 */
package com.seltanex.soltefen.repository.model

class ApiEmptyResponse<T>: ApiResponse<T>()
