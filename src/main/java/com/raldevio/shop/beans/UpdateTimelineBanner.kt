/*
 * Holds a banner's numeric id, two link strings and its size, compared by value.
 */
package com.raldevio.shop.beans

data class UpdateTimelineBanner (
        val id: Double,
        val web: String,
        val open_url: String,
        val width: Double,
        val height: Double
)
