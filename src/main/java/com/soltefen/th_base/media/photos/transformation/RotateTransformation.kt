package com.soltefen.th_base.media.photos.transformation

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Turns the image clockwise by degrees.
 */
class RotateTransformation(private val degrees: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (degrees % 360f == 0f) return toTransform
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(ByteBuffer.allocate(4).putFloat(degrees).array())
    }

    override fun equals(other: Any?): Boolean {
        return other is RotateTransformation && other.degrees == degrees
    }

    override fun hashCode(): Int {
        return ID.hashCode() * 31 + degrees.hashCode()
    }

    companion object {
        private const val ID = "com.soltefen.th_base.media.photos.transformation.RotateTransformation"
        private val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
