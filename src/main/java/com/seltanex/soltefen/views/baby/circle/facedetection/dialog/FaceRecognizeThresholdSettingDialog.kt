/*
 * Bottom sheet with a seek bar for a face recognition threshold that reports each change to a
 * callback. The latest value goes into the companion's thresholdCache, which every instance
 * shares, which lasts as long as the process, and which starts at 0. It seeds the seek bar when
 * the next dialog opens.
 */
package com.seltanex.soltefen.views.baby.circle.facedetection.dialog

import android.content.Context
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.seltanex.soltefen.R
import com.xw.repo.BubbleSeekBar

class FaceRecognizeThresholdSettingDialog(context: Context, var titleStr: String, val callback: FaceRecognizeThresholdSettingCallback) : BottomSheetDialog(context) {
    companion object {
        var thresholdCache = 0.0f
        fun showIt(context: Context, title: String, callback: FaceRecognizeThresholdSettingCallback): FaceRecognizeThresholdSettingDialog {
            val dialog = FaceRecognizeThresholdSettingDialog(context, title, callback)
            dialog.show()
            return dialog
        }
    }

    init {
        setContentView(R.layout.face_recognize_threshold_setting_dialog)

        // Must come after setContentView, because setTitle looks up a view in that layout; the
        // String argument selects the overload below, which writes into the description text
        // instead of the window title.
        setTitle(titleStr)
        findViewById<BubbleSeekBar>(R.id.face_recognize_threshold_setting_seek)!!.setProgress(thresholdCache)

        findViewById<BubbleSeekBar>(R.id.face_recognize_threshold_setting_seek)!!.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                // fromUser is not checked, so every change the seek bar reports updates the cache
                // and reaches the callback.
                thresholdCache = progressFloat
                callback.onThresholdChange(this@FaceRecognizeThresholdSettingDialog, progressFloat)
            }

            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
            }

            override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
            }
        })
    }

    fun setTitle(txt: String) {
        findViewById<TextView>(R.id.face_recognize_threshold_setting_desc)!!.setText(txt)
    }
}
