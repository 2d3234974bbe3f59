/*
 * Renders a PAG animation frame by frame into an H.264 MediaCodec encoder and muxes the encoded
 * stream into an MP4 file. prepareEncoder must run first: it configures the encoder, connects the
 * encoder's input Surface to a PAGPlayer and opens the muxer. Each frame is then drawn with
 * generateSurfaceFrame and collected with drainEncoder(false), while drainEncoder(true) signals
 * end of input and waits for the last buffer. releaseEncoder tears everything down, and the muxer
 * starts only once the encoder reports its output format, as tracked by mMuxerStarted and
 * mTrackIndex.
 */
package com.seltanex.soltefen.views.ImageTag.ltd.helper

import android.media.MediaCodec
import android.media.MediaCodec.BufferInfo
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.view.Surface
import java.io.File
import java.io.IOException
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGPlayer
import org.libpag.PAGSurface

class SavePagUtils {
    private val mBitRate = 8000000 // 8Mbps,比特率越大，视频越清晰
    private val MIME_TYPE = "video/avc" // H.264 Advanced Video
    private val FRAME_RATE = 30 // 30fps
    private val IFRAME_INTERVAL = 10 // 10 seconds between I-frames
    /**
     * Divided by FRAME_RATE in drainEncoder, so each dequeue waits 600000 / 30 = 20000 µs, i.e. 20
     * ms.
     */
    private val TIMEOUT_USEC: Long = 600000 // 600ms
    private var mEncoder: MediaCodec? = null
    private var mMuxer: MediaMuxer? = null
    private var mBufferInfo: BufferInfo? = null
    /**
     * Set to -1 in prepareEncoder and replaced by the muxer's track index when the encoder first
     * reports its output format.
     */
    private var mTrackIndex = 0
    private var mMuxerStarted = false
    private var pagPlayer: PAGPlayer? = null
    private var pagComposition: PAGComposition? = null
    private var mInputSurface: Surface? = null

    /**
     * @param pagFile 输入pag模板
     * @param name 输出mp4文件名
     */
    public fun prepareEncoder(pagFile: PAGFile, name: String = "template_video") {
        //设置编码配置信息
        mBufferInfo = BufferInfo()
        val width: Int = pagFile.width()
        val height: Int = pagFile.height()

        //设置输出
        val newWidth = if (width % 2 == 1) width - 1 else width
        // Together with newWidth above, rounds an odd size down to even, as H.264 encoders
        // generally require, e.g. 751 x 1334 becomes 750 x 1334.
        val newHeight = if (height % 2 == 1) height - 1 else height

        val format: MediaFormat = MediaFormat.createVideoFormat(MIME_TYPE, newWidth, newHeight)
        // COLOR_FormatSurface makes the encoder take frames from an input Surface instead of from
        // filled byte buffers.
        format.setInteger(
            MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        )
        format.setInteger(MediaFormat.KEY_BIT_RATE, mBitRate)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE)
        format.setInteger(
            MediaFormat.KEY_I_FRAME_INTERVAL,
            IFRAME_INTERVAL
        )

        // create a MediaCodec encoder
        try {
            mEncoder = MediaCodec.createEncoderByType(MIME_TYPE)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        mEncoder!!.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        if (pagPlayer == null) {
            //在配置好mEncoder编码器参数后再获取surface，否则会失败
            // get a Surface to be used with the surfaceTexture to draw textures
            mInputSurface = mEncoder!!.createInputSurface()
            val surface = PAGSurface.FromSurface(mInputSurface)
            pagPlayer = PAGPlayer()
            pagPlayer!!.setSurface(surface)
            pagPlayer!!.setComposition(pagFile)
            pagPlayer!!.setProgress(0.0)
        }
        mEncoder!!.start()
        // The output goes to name.mp4 under savaParentPath, and an existing file of that name is
        // deleted first.
        val savePath: String = File(savaParentPath + "/" + name + ".mp4").toString()
        if (File(savePath).exists()) {
            File(savePath).delete()
        }

        // create a MediaMuxer we can use for writing and set the output filename
        try {
            mMuxer = MediaMuxer(savePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        } catch (ioe: IOException) {
            throw RuntimeException("MediaMuxer creation failed", ioe)
        }
        mTrackIndex = -1
        mMuxerStarted = false
    }

    /**
     * 停止编码、 停止合成
     */
    public fun releaseEncoder() {
        // The nested try/finally blocks let each resource be released even if an earlier stop()
        // throws.
        try {
            if (mEncoder != null) {
                try {
                    mEncoder!!.stop()
                } finally {
                    mEncoder!!.release()
                    mEncoder = null
                }
            }
        } finally {
            try {
                if (mMuxer != null) {
                    // MediaMuxer.stop() throws when the muxer was never started, which is the case
                    // if no output format was ever reported.
                    if (mMuxerStarted) {
                        mMuxer!!.stop()
                    }
                }
            } finally {
                mMuxer?.release()
                mMuxer = null
                mMuxerStarted = false

                pagPlayer?.surface?.release()
                pagPlayer?.release()
                pagPlayer = null
                mInputSurface?.release()
                mInputSurface = null
            }
        }
    }

    /**
     * 提取已编码的数据
     *
     * @param endOfStream 是否终止
     */
    public fun drainEncoder(endOfStream: Boolean) {
        // After signalEndOfInputStream the encoder emits a buffer flagged
        // BUFFER_FLAG_END_OF_STREAM, which the loop below waits for.
        if (endOfStream) {
            mEncoder!!.signalEndOfInputStream()
        }
        var encoderOutputBuffers = mEncoder!!.getOutputBuffers()
        while (true) {
            val encoderStatus = mEncoder!!.dequeueOutputBuffer(mBufferInfo!!, TIMEOUT_USEC / FRAME_RATE)
            // Mid-stream, an empty poll returns so the caller can render the next frame; at end of
            // stream the loop keeps polling until the final buffer arrives.
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                if (!endOfStream) {
                    break // out of while
                } else {
                    continue // 继续等待结束标志
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // not expected for an encoder
                encoderOutputBuffers = mEncoder!!.getOutputBuffers()
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should happen before receiving buffers, and should only happen once
                if (mMuxerStarted) {
                    throw RuntimeException("format changed twice")
                }
                // The output format carries the codec-specific data, so the muxer track can only
                // be added and started here.
                val newFormat = mEncoder!!.getOutputFormat()
                mTrackIndex = mMuxer!!.addTrack(newFormat)
                mMuxer!!.start()
                mMuxerStarted = true
            } else if (encoderStatus < 0) {
                // unexpected status, ignore
            } else {
                val encodedData = encoderOutputBuffers[encoderStatus]
                    ?: throw RuntimeException(
                        "encoderOutputBuffer " + encoderStatus +
                                " was null"
                    )
                // Codec-config buffers are not written as samples, since that data already reached
                // the muxer through the output format.
                if (mBufferInfo!!.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                    mBufferInfo!!.size = 0
                }
                if (mBufferInfo!!.size != 0) {
                    if (!mMuxerStarted) {
                        throw RuntimeException("muxer hasn't started")
                    }
                    // adjust the ByteBuffer values to match BufferInfo
                    encodedData.position(mBufferInfo!!.offset)
                    encodedData.limit(mBufferInfo!!.offset + mBufferInfo!!.size)
                    mMuxer!!.writeSampleData(mTrackIndex, encodedData, mBufferInfo!!)
                }
                mEncoder!!.releaseOutputBuffer(encoderStatus, false)
                if (mBufferInfo!!.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    break // out of while
                }
            }
        }
    }

    /**
     * 按帧序号设置PAG进度并绘制到编码器输入surface
     */
    fun generateSurfaceFrame(pagFile: PAGFile, frameIndex: Int) {
        // duration() is in microseconds, so e.g. 2000000 µs at 30 fps gives 60 frames; the
        // composition must last at least one frame, since a total of 0 makes the modulo below
        // throw ArithmeticException.
        val totalFrames: Int =
            ((pagFile.duration() * pagFile.frameRate() / 1000000)).toInt() // 计算出总帧数
        // Indexes wrap around the composition, e.g. frameIndex 75 of 60 frames gives 15 / 60 =
        // 0.25.
        val progress: Float = (frameIndex % totalFrames) * 1.0f / totalFrames
        if (progress >= 1f * 100) {
            return
        }
        synchronized("0") {
            //设置进度，绘制帧
            pagPlayer!!.setProgress(progress.toDouble())
            // flush() renders the frame at this progress onto the encoder's input Surface.
            pagPlayer!!.flush()
        }
    }
}
