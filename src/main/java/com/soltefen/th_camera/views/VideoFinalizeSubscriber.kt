/*
 * Receives the events of an RxFFmpeg run for a recorded video. Progress and errors are only
 * logged. On error, cancel or finish it disposes the view's ffSub, and only a finished run reports
 * finalFilePath to the callback, with 0 and no message.
 */
package com.soltefen.th_camera.views

import android.util.Log

import com.soltefen.th_camera.callback.BBCTakeVideoCallback

import io.microshow.rxffmpeg.RxFFmpegSubscriber

class VideoFinalizeSubscriber : RxFFmpegSubscriber {

    private val callback: BBCTakeVideoCallback?
    private val finalFilePath: String
    private val view: BBCRecordView

    constructor(view: BBCRecordView, callback: BBCTakeVideoCallback?, finalFilePath: String) {
        this.view = view
        this.callback = callback
        this.finalFilePath = finalFilePath
    }

    override fun onError(message: String?) {
        Log.e("H5c", "FFE:" + message)
        view.ffSub?.dispose()
    }

    override fun onFinish() {
        view.ffSub?.dispose()
        callback?.onTakeVideoCallback(finalFilePath, 0, null)
    }

    override fun onProgress(progress: Int, progressTime: Long) {
        Log.e("H5c", "FFP:" + progress)
    }

    override fun onCancel() {
        view.ffSub?.dispose()
    }

}
