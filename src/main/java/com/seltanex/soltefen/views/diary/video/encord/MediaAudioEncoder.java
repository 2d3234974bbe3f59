package com.seltanex.soltefen.views.diary.video.encord;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * AAC encoder for the microphone: while recording, its own thread reads PCM from AudioRecord and
 * queues it into the codec.
 */
public class MediaAudioEncoder extends MediaEncoder {
    private static final String TAG = "MediaAudioEncoder";

    private static final String MIME_TYPE = "audio/mp4a-latm";
    private static final int SAMPLE_RATE = 44100;
    private static final int BIT_RATE = 64000;
    /**
     * 16-bit mono samples read per input buffer.
     */
    private static final int SAMPLES_PER_FRAME = 1024;
    private static final int FRAMES_PER_BUFFER = 25;

    private AudioThread mAudioThread = null;

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }

    @Override
    void prepare() throws IOException {
        final MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        createEncoder(MIME_TYPE, format);
        startEncoder();
    }

    @Override
    void startRecording() {
        super.startRecording();
        if (mAudioThread == null) {
            mAudioThread = new AudioThread();
            mAudioThread.start();
        }
    }

    @Override
    protected void release() {
        mAudioThread = null;
        super.release();
    }

    /**
     * Reads the microphone until the encoder stops.
     */
    private class AudioThread extends Thread {
        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            AudioRecord audioRecord = null;
            try {
                final int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                int bufferSize = SAMPLES_PER_FRAME * 2 * FRAMES_PER_BUFFER;
                if (bufferSize < minBufferSize) {
                    bufferSize = ((minBufferSize / (SAMPLES_PER_FRAME * 2)) + 1) * SAMPLES_PER_FRAME * 2;
                }
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    Log.e(TAG, "failed to initialize AudioRecord");
                    return;
                }
                final ByteBuffer buf = ByteBuffer.allocateDirect(SAMPLES_PER_FRAME * 2);
                audioRecord.startRecording();
                try {
                    while (mIsCapturing && !mRequestStop && !mIsEOS) {
                        buf.clear();
                        final int readBytes = audioRecord.read(buf, SAMPLES_PER_FRAME * 2);
                        if (readBytes > 0) {
                            buf.position(readBytes);
                            buf.flip();
                            encode(buf, readBytes, getPTSUs());
                            frameAvailableSoon();
                        }
                    }
                    frameAvailableSoon();
                } finally {
                    audioRecord.stop();
                }
            } catch (final Exception e) {
                // e.g. no RECORD_AUDIO permission: without an audio track the muxer never starts
                Log.e(TAG, "AudioThread#run", e);
            } finally {
                if (audioRecord != null) {
                    audioRecord.release();
                }
            }
        }
    }
}
