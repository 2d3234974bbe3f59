/*
 * Loops while isRecording reports true; once that loop exits, it ends the recorder and only then
 * notifies the listener.
 */
package com.ixsatia.lottierecordertest

import com.soltefen.th_camera.editor.FrameCreator

class RecordingOperation(
    private val recorder: Recorder,
    private val frameCreator: FrameCreator,
    private val listener: () -> Unit
) {

    fun start() {
        while (isRecording()) {

        }
        recorder.end()
        listener()
    }

    private fun isRecording(): Boolean {
        return true
    }
}
