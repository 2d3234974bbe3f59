/*
 * Callback contract for a video's integer state and float progress changes.
 */
package com.seltanex.soltefen.widgets

interface H3cVideoStateListener {
    fun videoStateChange(state: Int)
    fun videoProgressChange(progress: Float)
}
