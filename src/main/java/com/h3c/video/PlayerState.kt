package com.h3c.video

/**
 * Player states that THVideo2022View reports to its THVideoStateListener.
 */
enum class PlayerState {
    THVideoBuffering,
    THVideoPlaying,
    THVideoPause,
    /** playback reached the end */
    THVideoStop,
    THVideoErr
}
