/*
 * Bitmap and file helpers for the camera code. These decode an ImageProxy's first plane as a
 * compressed image, read a text file into one string, copy a SurfaceView's pixels asynchronously
 * with PixelCopy, and rotate a bitmap into a new one. getStringFromFile is also how the filter
 * loader reads its config.
 */
package com.soltefen.th_camera.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.view.PixelCopy
import android.view.SurfaceView
import androidx.annotation.RequiresApi
import androidx.camera.core.ImageProxy
import com.soltefen.th_camera.callback.BBC1PCallback
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

class BBCImgUtils {
    companion object {
        fun imageProxyToBitmap(image: ImageProxy): Bitmap? {
            // Only plane 0 is read, so this suits single-plane encoded frames; decodeByteArray
            // returns null if the bytes are not an encoded image.
            val planeProxy = image.planes[0]
            val buffer = planeProxy.buffer
            val bytes = ByteArray(buffer.remaining())
            // Copies all remaining bytes and moves the buffer's position to its end, so a second
            // call on the same image would read nothing.
            buffer[bytes]
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }

        fun getStringFromFile(file: File?): String? {
            // Lines are joined with no separators, and the result is empty when the file is null
            // or missing.
            val stringBuffer = StringBuffer("")
            var bufferedReader: BufferedReader? = null
            if (file != null && file.exists()) {
                try {
                    bufferedReader = BufferedReader(
                        InputStreamReader(
                            FileInputStream(file)
                        )
                    )
                    var line: String?
                    while (bufferedReader.readLine().also { line = it } != null) {
                        stringBuffer.append(line)
                    }
                    bufferedReader.close()
                } catch (e: Exception) {
                    // On a read error, the text read before the error is still returned.
                    e.printStackTrace()
                } finally {
                    if (null != bufferedReader) {
                        try {
                            bufferedReader.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            return stringBuffer.toString()
        }

        @RequiresApi(Build.VERSION_CODES.O)
        fun getBmpFromSurfaceView(surfaceView: SurfaceView, callback: BBC1PCallback<Bitmap>) {
            // Sized to the view's current size; createBitmap throws if either dimension is 0.
            val bitmap = Bitmap.createBitmap(
                surfaceView.width,
                surfaceView.height,
                Bitmap.Config.ARGB_8888
            )
            surfaceView?.apply {
                // The copy is asynchronous, and the listener runs on the view's handler; the
                // callback fires only on SUCCESS, so a failed copy produces no call at all.
                PixelCopy.request(
                    this,
                    bitmap,
                    { copyResult: Int ->
                        if (copyResult == PixelCopy.SUCCESS) {
                            callback?.onBBC1PCallback(bitmap)
                        }
                    },
                    handler
                )
            }
        }
        fun rotateBmp(degrees: Int, bmp: Bitmap): Bitmap {
            val matrix = Matrix()
            // Rotates about the bitmap's centre; the new bitmap is sized to the rotated bounds,
            // e.g. 90 degrees turns 400×300 into 300×400, and true enables filtering.
            matrix.setRotate(
                degrees.toFloat(),
                bmp.width / 2.toFloat(),
                bmp.height / 2.toFloat()
            )
            return Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
        }
    }
}
