package com.raldevio.shop.ui.products.album.widgets

/**
 * Told when an image that had to be fetched for a texture has arrived, so the textures are drawn
 * again.
 */
interface RemoteLoadingListener {
    fun onLoadingComplete()
}
