package com.soltefen.th_video_new.videoview

import android.content.Context
import android.util.AttributeSet
import xyz.doikki.videoplayer.player.VideoView

/**
 * The player view: a dkplayer VideoView whose source can come with the video's size, known from
 * the server before the stream is opened, so getVideoSize answers before the player has it.
 */
class THVideoView : VideoView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Sets the source with its request headers (may be null); width and height above 0 are taken
     * as the video's size until the player reports its own.
     */
    fun setUrl(url: String, header: Map<String, String>?, width: Int, height: Int) {
        setUrl(url, header)
        if (width > 0 && height > 0) {
            mVideoSize[0] = width
            mVideoSize[1] = height
        }
    }
}
