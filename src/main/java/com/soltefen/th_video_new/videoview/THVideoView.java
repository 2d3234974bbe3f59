package com.soltefen.th_video_new.videoview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 带视频宽高的VideoView: 宽高已知时先交给渲染层, 不必等播放器回报尺寸
 */
public class THVideoView extends VideoView {

    public THVideoView(Context context) {
        super(context);
    }

    public THVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public THVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A width or height below 1 means unknown: the size then comes from the player.
     */
    public void setUrl(String url, Map<String, String> headers, int width, int height) {
        setUrl(url, headers);
        if (width > 0 && height > 0) {
            mVideoSize[0] = width;
            mVideoSize[1] = height;
            if (mRenderView != null) {
                mRenderView.setVideoSize(width, height);
            }
        }
    }
}
