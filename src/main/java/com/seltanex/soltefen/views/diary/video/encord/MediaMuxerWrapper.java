package com.seltanex.soltefen.views.diary.video.encord;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.seltanex.soltefen.app.SolteFenApplication;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes one video and one audio encoder into a new file through MediaMuxer. The muxer starts once
 * every encoder has added its track and stops once every started encoder has stopped; then the
 * finish listener is told on the main thread.
 */
public class MediaMuxerWrapper {
    private static final String TAG = "MediaMuxerWrapper";

    private final String mOutputPath;
    private final MediaMuxer mMediaMuxer;
    private int mEncoderCount, mStartedCount;
    private boolean mIsStarted;
    private boolean mIsReleased;
    private MediaEncoder mVideoEncoder, mAudioEncoder;
    private OnRecordFinishListener mOnRecordFinishListener;

    /**
     * @param ext the file extension, e.g. ".mp4"
     */
    public MediaMuxerWrapper(String ext) throws IOException {
        Context context = SolteFenApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_MOVIES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        mOutputPath = new File(dir, "VID_" + name + ext).getAbsolutePath();
        mMediaMuxer = new MediaMuxer(mOutputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public String getOutputPath() {
        return mOutputPath;
    }

    public void setmOnRecordFinishListener(OnRecordFinishListener listener) {
        mOnRecordFinishListener = listener;
    }

    public void prepare() throws IOException {
        if (mVideoEncoder != null) mVideoEncoder.prepare();
        if (mAudioEncoder != null) mAudioEncoder.prepare();
    }

    public void startRecording() {
        if (mVideoEncoder != null) mVideoEncoder.startRecording();
        if (mAudioEncoder != null) mAudioEncoder.startRecording();
    }

    public void stopRecording() {
        if (mVideoEncoder != null) mVideoEncoder.stopRecording();
        mVideoEncoder = null;
        if (mAudioEncoder != null) mAudioEncoder.stopRecording();
        mAudioEncoder = null;
    }

    public synchronized boolean isStarted() {
        return mIsStarted;
    }

    /**
     * Rotation in degrees that players apply to the video; set before the muxer starts.
     */
    public synchronized void setOrientationHint(int degrees) {
        mMediaMuxer.setOrientationHint(((degrees % 360) + 360) % 360);
    }

    /**
     * Called by the encoders' constructors.
     */
    void addEncoder(MediaEncoder encoder) {
        if (encoder instanceof MediaVideoEncoder) {
            if (mVideoEncoder != null) throw new IllegalArgumentException("Video encoder already added.");
            mVideoEncoder = encoder;
        } else if (encoder instanceof MediaAudioEncoder) {
            if (mAudioEncoder != null) throw new IllegalArgumentException("Audio encoder already added.");
            mAudioEncoder = encoder;
        } else {
            throw new IllegalArgumentException("unsupported encoder");
        }
        mEncoderCount = (mVideoEncoder != null ? 1 : 0) + (mAudioEncoder != null ? 1 : 0);
    }

    /**
     * An encoder has its track; the muxer starts when all of them have.
     *
     * @return true once the muxer has started
     */
    synchronized boolean start() {
        if (mIsReleased) return false;
        mStartedCount++;
        if (mEncoderCount > 0 && mStartedCount == mEncoderCount) {
            mMediaMuxer.start();
            mIsStarted = true;
            notifyAll();
            Log.v(TAG, "MediaMuxer started");
        }
        return mIsStarted;
    }

    /**
     * An encoder that called start() has stopped; the last one stops and releases the muxer.
     */
    synchronized void stop() {
        mStartedCount--;
        if (mStartedCount > 0 || mIsReleased) return;
        mIsReleased = true;
        boolean written = mIsStarted;
        mIsStarted = false;
        try {
            if (written) mMediaMuxer.stop();
        } catch (RuntimeException e) {
            // nothing was written: the file is unusable
            Log.e(TAG, "stop:", e);
            written = false;
        }
        mMediaMuxer.release();
        Log.v(TAG, "MediaMuxer stopped");
        final OnRecordFinishListener listener = mOnRecordFinishListener;
        if (written && listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onRecordFinish);
        }
    }

    synchronized int addTrack(MediaFormat format) {
        if (mIsStarted || mIsReleased) return -1;
        return mMediaMuxer.addTrack(format);
    }

    synchronized void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        if (mIsStarted && trackIndex >= 0) {
            mMediaMuxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
        }
    }

    public interface OnRecordFinishListener {
        void onRecordFinish();
    }
}
