package com.seltanex.soltefen.views.diary.video.encord;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;

/**
 * H.264 encoder fed through an input Surface: the camera view draws each preview frame into
 * getInputSurface() and calls frameAvailableSoon(). The frames are recorded as the sensor gives
 * them; the orientation goes into the file as a rotation hint.
 */
public class MediaVideoEncoder extends MediaEncoder {

    private static final String MIME_TYPE = "video/avc";
    private static final int FRAME_RATE = 25;
    private static final float BPP = 0.25f;

    private final int mWidth;
    private final int mHeight;
    private Surface mSurface;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height, int orientation) {
        super(muxer, listener);
        mWidth = width;
        mHeight = height;
        muxer.setOrientationHint(orientation);
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * The codec's input surface; valid between onPrepared and onStopped.
     */
    public Surface getInputSurface() {
        return mSurface;
    }

    @Override
    void prepare() throws IOException {
        final MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, mWidth, mHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, calcBitRate());
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 10);
        createEncoder(MIME_TYPE, format);
        mSurface = mMediaCodec.createInputSurface();
        startEncoder();
    }

    @Override
    protected void release() {
        super.release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    @Override
    protected void signalEndOfInputStream() {
        // surface input: the codec ends the stream itself
        if (mMediaCodec != null) {
            mMediaCodec.signalEndOfInputStream();
        }
        mIsEOS = true;
    }

    private int calcBitRate() {
        return (int) (BPP * FRAME_RATE * mWidth * mHeight);
    }
}
