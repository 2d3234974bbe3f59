/*
 * Applies a GL filter from the given directory to a bitmap on a computation thread, then hands the
 * directory and the filtered bitmap to the callback on the main thread.
 */
package com.seltanex.soltefen.views.mice2020.utils

import android.graphics.Bitmap
import com.soltefen.th_camera.callback.BBC2PCallback
import com.soltefen.th_camera.filters.BBGLFilterHelper
import com.soltefen.thcommon.thread.BaseRxSubscriber
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object GLFilter {
    fun filter(bmp: Bitmap?, filterDir: String?, callback: BBC2PCallback<String, Bitmap?>) {
        // A null or recycled bitmap is dropped, and the callback is never called for it.
        if(bmp != null && !bmp!!.isRecycled) {
            // The 0 is only a seed; the filtering itself runs inside map.
            Single.just(0).map {
                BBGLFilterHelper(bmp, filterDir).toBitmap()
            }.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseRxSubscriber<Bitmap?>() {
                    override fun onNext(o: Bitmap?) {
                        callback.onBBC2PCallback(filterDir, o)
                    }
                })
        }
    }
}
