/*
 * State codes that H3cVideoView passes to videoStateChange.
 */
package com.seltanex.soltefen.widgets

const val H3C_VIDEO_STATE_STOP = 0

const val H3c_VIDEO_STATE_PLAYING = 1

const val H3c_VIDEO_STATE_PAUSE = 2
