package com.seltanex.soltefen.widgets

/**
 * Told where the preview video is while it plays (ms; 100 when it reached its end).
 */
interface BBVideoPreviewViewListener {
    fun onVideoPreviewPlayStateChange(position: Int)
}
