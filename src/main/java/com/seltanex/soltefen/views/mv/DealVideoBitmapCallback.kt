/*
 * Handles one decoded bitmap for one PAG image layer: it crops the bitmap to the given rectangle,
 * scales it and writes it into the layer at index. All instances built for one job share the
 * failed flag and finish counter. The first failure turns later calls into no-ops, and the call
 * that finishes the last image layer starts the voice fetch.
 */
package com.seltanex.soltefen.views.mv

import android.graphics.Bitmap
import android.graphics.RectF

import com.seltanex.soltefen.views.mv.helper.MVHelper
import com.seltanex.soltefen.views.mv.helper.zoomScale

import kotlin.jvm.internal.Ref

import org.libpag.PAGFile
import org.libpag.PAGImage

class DealVideoBitmapCallback(
    private val failed: Ref.BooleanRef,
    private val taskFinish: Ref.IntRef,
    private val pagFile: PAGFile,
    private val notImageLayerCount: Ref.IntRef,
    private val mvViewModel: MVViewModel,
    private val callback: (String) -> Unit,
    private val rectF: RectF?,
    private val index: Int
) : (Bitmap?) -> Unit {

    override fun invoke(bitmap: Bitmap?) {
        // After a failure nothing more is counted, so the voice fetch is never reached.
        if (failed.element) return
        bitmap?.let { bitmap1 ->
            try {
                // A null rectF throws here and is caught below, which marks the whole job failed.
                val targetRect = rectF!!
                val pagImage: PAGImage = PAGImage.FromBitmap(
                    MVHelper.cropByFace(
                        bitmap1, targetRect
                    )
                )
                pagFile.replaceImage(
                    index,
                    pagImage.zoomScale()
                )
            } catch (e: Exception) {
                failed.element = true
                return
            }
        }
        // A null bitmap still counts as finished, and its layer keeps its original image.
        taskFinish.element++
        // Once every image layer has been handled, fetch the voice track
        if (taskFinish.element == pagFile.numImages() - notImageLayerCount.element) {
            mvViewModel.getPagVoice(pagFile, callback)
        }
    }
}
