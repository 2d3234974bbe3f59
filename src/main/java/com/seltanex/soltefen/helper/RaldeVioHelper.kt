/*
 * Prepends the shared JS_PREFIX marker to a string, so "x" becomes "pix_matrix_js:x".
 */
package com.seltanex.soltefen.helper

object RaldeVioHelper {
    internal const val JS_PREFIX = "pix_matrix_js:"
}

internal fun String.toRaldeVioJs(): String {
    return "${RaldeVioHelper.JS_PREFIX}$this"
}
