package com.raldevio.shop.beans

import java.io.Serializable

/**
 * Where a photo sits in its frame: x and y are the fractions of the overflow scrolled past
 * (0 left/top, 1 right/bottom), zoom the scale on top of filling the frame.
 */
data class PMPosHolder(
    var x: Float = 0f,
    var y: Float = 0f,
    var zoom: Float = 1f,
) : Serializable
