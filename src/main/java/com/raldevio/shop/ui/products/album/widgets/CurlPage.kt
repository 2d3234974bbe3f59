package com.raldevio.shop.ui.products.album.widgets

import android.graphics.Bitmap

/**
 * The two sides of one album leaf: the front shows when the leaf lies on the right, the back when
 * it lies on the left. The bitmaps belong to the texture cache and are not recycled here.
 */
class CurlPage {

    companion object {
        const val SIDE_FRONT = 1
        const val SIDE_BACK = 2
        const val SIDE_BOTH = 3
    }

    private var mTextureFront: Bitmap? = null
    private var mTextureBack: Bitmap? = null

    /** Leaf index whose textures this page waits for; -1 when none. */
    @Volatile
    var index = -1

    /** Set when a side changed, until the mesh has uploaded the textures again. */
    @Volatile
    var texturesChanged = false

    @Synchronized
    fun setTexture(texture: Bitmap?, side: Int) {
        if (side == SIDE_FRONT || side == SIDE_BOTH) mTextureFront = texture
        if (side == SIDE_BACK || side == SIDE_BOTH) mTextureBack = texture
        texturesChanged = true
    }

    @Synchronized
    fun getTexture(side: Int): Bitmap? {
        return if (side == SIDE_BACK) mTextureBack else mTextureFront
    }

    /**
     * Forgets both sides, e.g. before the page shows another leaf.
     */
    @Synchronized
    fun reset() {
        mTextureFront = null
        mTextureBack = null
        index = -1
        texturesChanged = true
    }
}
