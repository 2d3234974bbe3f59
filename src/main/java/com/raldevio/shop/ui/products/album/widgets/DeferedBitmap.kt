package com.raldevio.shop.ui.products.album.widgets

import android.graphics.Bitmap

/**
 * A texture image made only when GL uploads it; the bitmap is recycled after the upload.
 */
interface DeferedBitmap {
    fun get(loadingListener: RemoteLoadingListener?): Bitmap
}
