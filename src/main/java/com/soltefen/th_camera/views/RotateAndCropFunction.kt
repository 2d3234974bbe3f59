/*
 * Rotates a photo bitmap into a sideways layout and crops it, as a function object for (Bitmap?)
 * -> Bitmap?. For a nonzero takePhotoHoriMode, invoke draws onto a canvas with swapped width and
 * height, turning by 90 degrees times the mode and shifting back onto the canvas. It then passes
 * the bitmap to the view's cutBmpByRatio with recycling on. Null or recycled input is returned
 * unchanged.
 */
package com.soltefen.th_camera.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix

import kotlin.jvm.functions.Function1

internal class RotateAndCropFunction : Function1<Bitmap?, Bitmap?> {
    val takePhotoHoriMode: Int
    val recordView: BBCRecordView

    constructor(takePhotoHoriMode: Int, view: BBCRecordView) {
        this.takePhotoHoriMode = takePhotoHoriMode
        this.recordView = view
    }


    override fun invoke(bmp: Bitmap?): Bitmap? {
        var ret = bmp
        if (null != ret && !ret!!.isRecycled) {
            if (takePhotoHoriMode != 0) {
                //只处理横竖屏，不处理倒着
                val rotatedBmp = Bitmap.createBitmap(
                    ret!!.height,
                    ret!!.width,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(rotatedBmp)
                val matrix = Matrix()
                matrix.postRotate(90f * takePhotoHoriMode)
                if (takePhotoHoriMode < 0) {
                    matrix.postTranslate(0f, rotatedBmp.height.toFloat())
                } else {
                    matrix.postTranslate(rotatedBmp.width.toFloat(), 0f)
                }
                canvas.drawBitmap(ret, matrix, null)
                // The input is recycled here, so callers must not use their bitmap after invoke.
                ret!!.recycle()
                ret = rotatedBmp
            }

            ret = recordView.cutBmpByRatio(takePhotoHoriMode, ret, true)
        }
        return ret
    }
}
