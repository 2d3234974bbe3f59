package com.ixsatia.lottierecordertest

/**
 * Takes the frames of one recording; RecordingOperation ends it when recording stops.
 */
interface Recorder {
    /**
     * Finishes the recording and releases what it holds.
     */
    fun end()
}
