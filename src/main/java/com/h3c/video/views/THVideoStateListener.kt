package com.h3c.video.views

import com.google.android.exoplayer2.PlaybackException
import com.h3c.video.PlayerState

/**
 * Callbacks of THVideo2022View, all on the main thread.
 */
interface THVideoStateListener {
    /**
     * error is set only for PlayerState.THVideoErr.
     */
    fun onVideoStateChanged(playerState: PlayerState, error: PlaybackException?)

    fun onVideoLoading(isLoading: Boolean)

    /**
     * Both in milliseconds; reported about every 500 ms while playing.
     */
    fun onVideoProgressChanged(position: Long, duration: Long)

    fun onVideoFullScreenStateChanged(isFullScreen: Boolean)

    /**
     * The playback state or play-when-ready changed, so a play/pause button may need redrawing.
     */
    fun onUpdatePlayPauseButton()
}

/**
 * A THVideoStateListener that ignores every callback; override only the ones needed.
 */
open class SimpleTHVideoStateListener : THVideoStateListener {
    override fun onVideoStateChanged(playerState: PlayerState, error: PlaybackException?) {
    }

    override fun onVideoLoading(isLoading: Boolean) {
    }

    override fun onVideoProgressChanged(position: Long, duration: Long) {
    }

    override fun onVideoFullScreenStateChanged(isFullScreen: Boolean) {
    }

    override fun onUpdatePlayPauseButton() {
    }
}
