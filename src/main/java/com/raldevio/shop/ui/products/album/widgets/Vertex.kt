package com.raldevio.shop.ui.products.album.widgets

/**
 * A mesh corner's position.
 */
class Vertex {
    var mPosX = 0.0
    var mPosY = 0.0
    var mPosZ = 0.0
}
