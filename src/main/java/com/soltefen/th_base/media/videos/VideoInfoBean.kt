package com.soltefen.th_base.media.videos

/**
 * 视频的基本信息: 宽高(未按旋转角度交换)和时长(秒)
 */
data class VideoInfoBean(
    var videoWidth: Int = 0,
    var videoHeight: Int = 0,
    var durationS: Long = 0
)
