package com.raldevio.shop.ui.products.album.widgets

/**
 * Follows a cover being turned: progress is its angle, 0 closed to 180 open.
 */
interface OnCoverMovedListener {
    fun onCoverMoved(cover: CurlRenderer.Cover, progress: Float)
}
