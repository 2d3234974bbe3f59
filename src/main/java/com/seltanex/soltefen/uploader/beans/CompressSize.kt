/*
 * Immutable pair of running totals that CompressHelper adds to and stores.
 */
package com.seltanex.soltefen.uploader.beans

data class CompressSize(
    val soltefen: Long,
    val magick: Long
)
