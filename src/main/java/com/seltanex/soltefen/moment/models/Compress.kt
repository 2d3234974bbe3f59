/*
 * Groups numeric settings into nested value classes: the outer class holds scalar bases and
 * nullable lists of Fhd, Hd and Magick entries.
 */
package com.seltanex.soltefen.moment.models

data class Compress(
        val android_base: Int,
        val fhd: List<Fhd>?,
        val hd: List<Hd>?,
        val ios_base: Double,
        val ios_video_output: List<String>?,
        val magick: List<Magick>?
) {
    data class Fhd(
            val compress_rate: Double,
            val max_size: Int,
            val max_width: Int,
            val min_compress_size: Double,
            val min_size: Int,
            val min_size_rate: Double
    )

    /**
     * Hd has exactly the same fields as Fhd, yet the two are distinct types and not
     * interchangeable.
     */
    data class Hd(
            val compress_rate: Double,
            val max_size: Int,
            val max_width: Int,
            val min_compress_size: Double,
            val min_size: Int,
            val min_size_rate: Double
    )

    data class Magick(
            val compress_rate: Double,
            val max_width: Int
    )
}
