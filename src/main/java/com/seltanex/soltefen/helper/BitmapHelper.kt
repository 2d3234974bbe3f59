/*
 * Loads an image path or content URI as a bitmap downsampled by its longest side, and returns null
 * on any failure.
 */
package com.seltanex.soltefen.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.seltanex.soltefen.app.SolteFenApplication
import com.soltefen.ai.util.PathUtil

object BitmapHelper {

    @JvmStatic
    fun compressByPath(path: String): Bitmap? {
        var path = path
        try {

            val opt = BitmapFactory.Options().apply { inJustDecodeBounds = true }

            // A content URI that cannot be resolved to a path returns null before any decoding.
            if (path.startsWith("content://")) {
                path = PathUtil.getRealPathFromURI(SolteFenApplication.getInstance(), Uri.parse(path)) ?: return null
            }
            // With inJustDecodeBounds set, this pass only reads outWidth and outHeight.
            BitmapFactory.decodeFile(path, opt)

            val width = opt.outWidth
            val height = opt.outHeight
            val maxValue = Math.max(width, height)
            opt.inSampleSize = 1

            // For example, a 3000 px longest side gives 4 (750 px), 1500 gives 2 (750 px), and
            // 1024 or less stays at 1.
            if (maxValue > 2048) {
                opt.inSampleSize = 4
            } else if (maxValue > 1024) {
                opt.inSampleSize = 2
            }

            opt.inJustDecodeBounds = false
            return BitmapFactory.decodeFile(path, opt)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

}
