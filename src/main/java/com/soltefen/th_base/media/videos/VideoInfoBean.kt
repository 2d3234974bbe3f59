package com.soltefen.th_base.media.videos

/**
 * Size of a video's frames in pixels (as stored, before any rotation) and its length in whole
 * seconds. All 0 when the video could not be read.
 */
class VideoInfoBean(
    var videoWidth: Int = 0,
    var videoHeight: Int = 0,
    var durationS: Long = 0
)
