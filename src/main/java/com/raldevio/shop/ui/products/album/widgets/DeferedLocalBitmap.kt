/*
 * Renders one album face into a fixed 512x512 bitmap: a shadow drawable is stretched according to
 * shadowType, and the face image is drawn over it, inset by 10 pixels on each side. When a
 * template is loaded and the resource ID is one of the front, back, left or right previews, a
 * cached image for that description is preferred. Otherwise the resource itself is decoded.
 * Subclasses call get and paint over the returned bitmap.
 */
package com.raldevio.shop.ui.products.album.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect

import com.raldevio.shop.R
import com.raldevio.shop.ui.products.album.widgets.PhotoAlbumDataHelper.Companion.gAlbumData
import com.raldevio.shop.utils.PMImgUtils
import com.raldevio.shop.utils.RaldeVio

import kotlinx.coroutines.runBlocking

open class DeferedLocalBitmap(
    private val context: Context,
    private val resID: Int,
    private val shadowType: Int
) : DeferedBitmap {
    /**
     * Kept with inScaled false so that the fallback resource decodes at its stored pixel size
     * rather than being density-scaled.
     */
    private val options: BitmapFactory.Options = BitmapFactory.Options()

    init {
        options.inScaled = false
    }

    override fun get(loadingListener: RemoteLoadingListener?): Bitmap {
        //固定 512x512，绘图时会缩放到该范围
        val retBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(retBitmap)
        val retRectSrc = Rect()
        val retRect = Rect()
        val dirty = RaldeVio.application!!.resources.getDrawable(R.drawable.bg_album_shadow)
        
        //获取动态的封面bitmap
        var bm: Bitmap? = null

        if (gAlbumData?.mTemplate != null) {
            var description: String? = null
            // Any other resource ID leaves description null, and getCacheKey is still called with
            // it.
            when (resID) {
                R.drawable.image_album_preview_front, R.drawable.image_album_standard_preview_front -> {
                    description = gAlbumData?.mTemplate?.description?.front
                }
                R.drawable.image_album_preview_back, R.drawable.image_album_standard_preview_back -> {
                    description = gAlbumData?.mTemplate?.description?.back
                }
                R.drawable.image_album_preview_left, R.drawable.image_album_standard_preview_left -> {
                    description = gAlbumData?.mTemplate?.description?.left
                }
                R.drawable.image_album_preview_right, R.drawable.image_album_standard_preview_right -> {
                    description = gAlbumData?.mTemplate?.description?.right
                }
            }
            val cacheKey = gAlbumData?.getCacheKey(description)
            // The file is decoded only when the cache reports it exists; a failed decode leaves bm
            // null and falls through to the resource.
            if (PMImgUtils.isCacheExists(cacheKey)) {
                runBlocking {
                    bm = BitmapFactory.decodeFile(PMImgUtils.getCustomKey(cacheKey))
                }
            }
        }

        if(bm==null)
            bm = BitmapFactory.decodeResource( context.resources, resID, options)

        val width = bm!!.width
        // The source rectangle covers the whole face image.
        retRectSrc[0, 0, width] = bm!!.height

        val imageMargin = 10
        // The destination covers 10..502 on both axes, so any source image is scaled to 492x492
        // whatever its aspect ratio.
        retRect[imageMargin, imageMargin, retBitmap.width - imageMargin] = retBitmap.height - imageMargin
        if (!retBitmap.isRecycled) {
            // LEFT covers x 0..502, RIGHT covers 10..512, and FULL covers everything; any other
            // value leaves the drawable's bounds unset by this code.
            when (shadowType) {
                SHADOW_LEFT ->
                    //阴影在左边
                    dirty.setBounds(0, 0, retBitmap.width - imageMargin, retBitmap.height)

                SHADOW_RIGHT ->
                    //阴影在右边
                    dirty.setBounds(imageMargin, 0, retBitmap.width, retBitmap.height)

                SHADOW_FULL ->
                    //阴影在左右
                    dirty.setBounds(0, 0, retBitmap.width, retBitmap.height)
            }
        }
        // The shadow is drawn first so that the face image covers it inside the inset area.
        dirty.draw(canvas)

        if (bm != null && !bm!!.isRecycled) {
                canvas.drawBitmap(bm!!, retRectSrc, retRect, null)
        }
        return retBitmap
    }

    companion object {
        const val SHADOW_LEFT = 0
        const val SHADOW_RIGHT = 1
        const val SHADOW_FULL = 2
    }
}
