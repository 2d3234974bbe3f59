/*
 * Exports the image editor's content as an MP4 file, with optional background music. export asks
 * IEManager to render a video-only file. If no usable music file is given, that rendered file is
 * the result. Otherwise a worker thread reads both durations, transcodes the music to AAC while
 * blocking on a latch, then muxes the video samples with the audio repeated to cover the video's
 * length, and deletes the intermediates. All stages report through one AtomicInteger so that
 * progress only climbs, and reportProgress and postOnMain deliver results on the main thread.
 */
package com.seltanex.soltefen.views.ImageTag.ltd.helper

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.brirolio.imageeditor.AudioTranscodeCompat
import com.brirolio.imageeditor.IEManager
import com.brirolio.imageeditor.SaveListener

import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import kotlin.math.min

/**
 * Holds no per-export state: each export call creates its own progress counter and file names, so
 * concurrent exports do not share progress.
 */
object LtdIEVideoExportHelper {
    private const val TAG = "LTDExportTiming"
    /**
     * Bound to the main looper. postOnMain uses it to move callbacks off the render and worker
     * threads.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns as soon as the render is started, and results arrive through the callbacks. With
     * music, progress runs 0–24 while rendering, jumps to 25 when the pipeline starts, runs 24–98
     * while transcoding, 98–99 while muxing, and ends at 100. Without music, the render alone
     * covers 0–100.
     */
    fun export(
        videoWidth: Int,
        videoHeight: Int,
        outputDir: File,
        bgmFile: File?,
        onProgress: (Int) -> Unit,
        onSuccess: (File) -> Unit,
        onFailed: (String) -> Unit
    ) {
        // A zero or negative size is rejected before anything touches the disk. This failure is
        // reported synchronously on the caller's thread.
        if (videoWidth <= 0 || videoHeight <= 0) {
            onFailed("invalid output size")
            return
        }
        // mkdirs is attempted only when the directory is missing. A failed mkdirs is also reported
        // synchronously.
        if (!outputDir.exists() && !outputDir.mkdirs()) {
            onFailed("can not create output dir")
            return
        }
        // One timestamp names every file of this export, so ts=1000 gives 1000.mp4,
        // 1000_video_only.mp4 and 1000_audio_only.aac side by side.
        val ts = System.currentTimeMillis()
        val flowStartMs = System.currentTimeMillis()
        val outputFile = File(outputDir, "$ts.mp4")
        val sourceVideoFile = File(outputDir, "${ts}_video_only.mp4")
        // A music path that does not exist is treated as no music, not as an error.
        val validBgmFile = bgmFile?.takeIf { it.exists() }
        val useAudio = validBgmFile != null
        // Starts at -1 so that a first report of 0 still counts as an increase and is delivered.
        val reportedProgress = AtomicInteger(-1)
        Log.d(TAG, "export_start useAudio=$useAudio width=$videoWidth height=$videoHeight output=${outputFile.name}")

        val videoRenderStartMs = System.currentTimeMillis()
        // saveAsVideo returns whether the render started. Its listener drives every later stage.
        val started = IEManager.getInstance().saveAsVideo(
            videoWidth,
            videoHeight,
            0,
            sourceVideoFile,
            null,
            0L,
            object : SaveListener() {
                // When msg is null, the error code is turned into the failure text instead.
                override fun onSaveFailed(errCode: Int, msg: String?, t: Throwable?) {
                    Log.e(TAG, "export_failed stage=render_video elapsed=${System.currentTimeMillis() - flowStartMs}ms code=$errCode msg=$msg", t)
                    postOnMain {
                        onFailed(msg ?: "save failed: $errCode")
                    }
                }

                // With music, a render progress of 0.5 maps to 12, and without music it maps to
                // 50. The caps keep values above 1.0 from spilling into the audio stage's range.
                override fun onSaveProgress(progress: Float) {
                    // With background music, rendering only covers the first 24% of the overall progress
                    val rendered = if (useAudio) {
                        (progress * 24).toInt().coerceAtMost(24)
                    } else {
                        (progress * 100).toInt().coerceAtMost(100)
                    }
                    reportProgress(reportedProgress, onProgress, rendered)
                }

                // Without music, the rendered file itself is the final output and no worker thread
                // is started.
                override fun onSaved(target: File) {
                    Log.d(TAG, "stage_done render_video elapsed=${System.currentTimeMillis() - videoRenderStartMs}ms")
                    if (!useAudio) {
                        Log.d(TAG, "export_done total=${System.currentTimeMillis() - flowStartMs}ms output=${target.absolutePath}")
                        reportProgress(reportedProgress, onProgress, 100)
                        postOnMain { onSuccess(target) }
                        return
                    }
                    val bgm = validBgmFile
                    if (bgm == null) {
                        reportProgress(reportedProgress, onProgress, 100)
                        postOnMain { onSuccess(target) }
                        return
                    }
                    // Reading durations, transcoding and muxing all block, so they run on a new
                    // thread. Anything thrown inside ends in the catch below and is reported as a
                    // failure.
                    Thread {
                        try {
                            val pipelineStartMs = System.currentTimeMillis()
                            // Marks the start of the audio pipeline, one step past the render's
                            // cap of 24.
                            reportProgress(reportedProgress, onProgress, 25)
                            val durationReadStartMs = System.currentTimeMillis()
                            // extractDurationMs yields 0 when the metadata is missing or not a
                            // number, so the check below catches both cases.
                            val audioDurationMs = extractDurationMs(bgm.absolutePath)
                            if (audioDurationMs <= 0L) {
                                Log.e(TAG, "export_failed stage=read_audio_duration elapsed=${System.currentTimeMillis() - flowStartMs}ms")
                                postOnMain { onFailed("invalid audio duration") }
                                return@Thread
                            }
                            val videoDurationMs = extractDurationMs(target.absolutePath)
                            if (videoDurationMs <= 0L) {
                                Log.e(TAG, "export_failed stage=read_video_duration elapsed=${System.currentTimeMillis() - flowStartMs}ms")
                                postOnMain { onFailed("invalid video duration") }
                                return@Thread
                            }
                            // Only as much music as is needed gets transcoded. For example, 180000
                            // ms of music and a 12000 ms video give 12000. With 5000 ms of music
                            // and the same video, all 5000 ms are kept, and the mux loops them.
                            val transcodeTargetMs = min(audioDurationMs, videoDurationMs)
                            Log.d(TAG, "stage_done read_audio_duration elapsed=${System.currentTimeMillis() - durationReadStartMs}ms audioDurationMs=$audioDurationMs videoDurationMs=$videoDurationMs transcodeTargetMs=$transcodeTargetMs")

                            val audioOnlyFile = File(outputDir, "${ts}_audio_only.aac")
                            val transcodeStartMs = System.currentTimeMillis()
                            // Transcoder progress p is scaled into 24–98: p=0.5 gives 24+37=61,
                            // and p=1 gives 98. min keeps larger values from reaching the mux
                            // stage's range.
                            val transcodeError = transcodeToAacBlocking(
                                input = bgm,
                                output = audioOnlyFile,
                                durationMs = transcodeTargetMs,
                                onProgress = { p ->
                                    val scaled = (p * 74).toInt()
                                    val audioProgress = 24 + scaled
                                    reportProgress(reportedProgress, onProgress, min(98, audioProgress))
                                }
                            )
                            if (transcodeError != null) {
                                Log.e(TAG, "export_failed stage=transcode_audio elapsed=${System.currentTimeMillis() - flowStartMs}ms reason=$transcodeError")
                                postOnMain { onFailed(transcodeError) }
                                return@Thread
                            }
                            Log.d(TAG, "stage_done transcode_audio elapsed=${System.currentTimeMillis() - transcodeStartMs}ms output=${audioOnlyFile.length()}B")
                            // Sets 98 even if the transcoder never reported a final 1.0.
                            reportProgress(reportedProgress, onProgress, 98)

                            val muxStartMs = System.currentTimeMillis()
                            // p/100 is integer division, so the mux reports 98 until p reaches
                            // 100, then 99. The final 100 is reserved for after cleanup.
                            muxVideoAndLoopAudio(
                                videoPath = target.absolutePath,
                                audioPath = audioOnlyFile.absolutePath,
                                outputPath = outputFile.absolutePath,
                                onProgress = { p -> reportProgress(reportedProgress, onProgress, min(99, 98 + p / 100)) }
                            )
                            Log.d(TAG, "stage_done mux_audio_video elapsed=${System.currentTimeMillis() - muxStartMs}ms")
                            // Reached only after the mux returns without throwing. The early
                            // returns and the catch skip this deletion.
                            if (sourceVideoFile.exists()) {
                                sourceVideoFile.delete()
                            }
                            if (audioOnlyFile.exists()) {
                                audioOnlyFile.delete()
                            }
                            reportProgress(reportedProgress, onProgress, 100)
                            Log.d(TAG, "stage_done audio_pipeline elapsed=${System.currentTimeMillis() - pipelineStartMs}ms")
                            Log.d(TAG, "export_done total=${System.currentTimeMillis() - flowStartMs}ms output=${outputFile.absolutePath}")
                            postOnMain { onSuccess(outputFile) }
                        } catch (t: Throwable) {
                            Log.e(TAG, "export_failed stage=audio_pipeline elapsed=${System.currentTimeMillis() - flowStartMs}ms msg=${t.message}", t)
                            postOnMain {
                                onFailed(t.message ?: "merge audio failed")
                            }
                        }
                    }.start()
                }
            }
        )
        // Not posted, so this failure reaches onFailed on the caller's thread.
        if (!started) {
            Log.e(TAG, "export_failed stage=start_save elapsed=${System.currentTimeMillis() - flowStartMs}ms")
            onFailed("save start failed")
        }
    }

    /**
     * Forwards a value only when it is strictly greater than the last one delivered. This keeps
     * the render, transcode and mux stages, which run on different threads, from making progress
     * go backwards.
     */
    private fun reportProgress(
        reportedProgress: AtomicInteger,
        onProgress: (Int) -> Unit,
        progress: Int
    ) {
        // Out-of-range input is clamped, so 150 becomes 100 and -5 becomes 0.
        val next = progress.coerceIn(0, 100)
        // Only ever move progress forward, even when called from several threads
        while (true) {
            val current = reportedProgress.get()
            if (next <= current) {
                return
            }
            // A failed compareAndSet means another thread changed the value. The loop then
            // re-reads it, so with current 30, next 40 and another thread storing 50, the retry
            // sees 50 and returns without posting.
            if (reportedProgress.compareAndSet(current, next)) {
                postOnMain {
                    onProgress(next)
                }
                return
            }
        }
    }

    /**
     * Turns the callback-based transcoder into a blocking call. It returns null on success, or an
     * error text on failure or timeout. It blocks the calling thread for up to 180 seconds, which
     * is why export calls it only from its worker thread.
     */
    private fun transcodeToAacBlocking(
        input: File,
        output: File,
        durationMs: Long,
        onProgress: (Float) -> Unit
    ): String? {
        val latch = CountDownLatch(1)
        // Written on the callback's thread and read after await. countDown happens-before a
        // successful await returns, so the write is visible here.
        var error: String? = null
        AudioTranscodeCompat.transcodeToAac(
            input,
            output,
            durationMs,
            object : AudioTranscodeCompat.Callback {
                override fun onProgress(progress: Float) {
                    onProgress(progress)
                }

                override fun onSuccess(output: File) {
                    latch.countDown()
                }

                override fun onFailed() {
                    error = "transcode audio failed"
                    latch.countDown()
                }
            }
        )
        // A false result means no callback released the latch within 180 seconds.
        val ok = latch.await(180, TimeUnit.SECONDS)
        if (!ok) {
            return "transcode audio timeout"
        }
        return error
    }

    /**
     * Writes every video sample first, then the audio repeated from the start until it reaches the
     * video's end. onProgress gets 0–20 for the video pass and 20–100 for the audio pass. A
     * missing track or a muxer error throws to the caller after the finally block releases
     * everything.
     */
    private fun muxVideoAndLoopAudio(
        videoPath: String,
        audioPath: String,
        outputPath: String,
        onProgress: (Int) -> Unit
    ) {
        val videoExtractor = MediaExtractor()
        var audioExtractor: MediaExtractor? = null
        var muxer: MediaMuxer? = null
        try {
            val pipelineStartMs = System.currentTimeMillis()
            videoExtractor.setDataSource(videoPath)
            val videoTrack = findTrack(videoExtractor, "video/")
                ?: throw IllegalStateException("no video track")
            videoExtractor.selectTrack(videoTrack)
            val videoFormat = videoExtractor.getTrackFormat(videoTrack)
            // At least 1, so the progress divisions below never divide by zero.
            val videoDurationUs = extractDurationUs(videoFormat, videoPath)
                .coerceAtLeast(1L)

            audioExtractor = MediaExtractor()
            audioExtractor.setDataSource(audioPath)
            val audioTrack = findTrack(audioExtractor, "audio/")
                ?: throw IllegalStateException("no audio track")
            audioExtractor.selectTrack(audioTrack)
            val audioFormat = audioExtractor.getTrackFormat(audioTrack)
            val audioDurationUs = extractDurationUs(audioFormat, audioPath)
                .coerceAtLeast(1L)

            // MediaMuxer requires both tracks to be added before start and no track added after
            // it.
            muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val muxerVideoTrack = muxer.addTrack(videoFormat)
            val muxerAudioTrack = muxer.addTrack(audioFormat)
            muxer.start()

            // One 2 MiB buffer is reused for every sample of both tracks. Each writeSampleData
            // call finishes before the next read overwrites the buffer.
            val buffer = ByteBuffer.allocate(2 * 1024 * 1024)
            val info = MediaCodec.BufferInfo()
            val writeVideoStartMs = System.currentTimeMillis()
            var writtenVideoSamples = 0
            while (true) {
                val size = videoExtractor.readSampleData(buffer, 0)
                if (size < 0) {
                    break
                }
                info.offset = 0
                info.size = size
                info.flags = videoExtractor.sampleFlags
                // Negative sample times are clamped to 0.
                info.presentationTimeUs = videoExtractor.sampleTime.coerceAtLeast(0L)
                muxer.writeSampleData(muxerVideoTrack, buffer, info)
                // A sample at 3 s of a 12 s video reports 3*20/12 = 5.
                onProgress(((info.presentationTimeUs * 20) / videoDurationUs).toInt().coerceAtMost(20))
                videoExtractor.advance()
                writtenVideoSamples++
            }
            onProgress(20)
            Log.d(TAG, "stage_done mux_write_video elapsed=${System.currentTimeMillis() - writeVideoStartMs}ms samples=$writtenVideoSamples")

            // Repeat the audio track until it covers the whole video
            val writeAudioInfo = MediaCodec.BufferInfo()
            val writeAudioStartMs = System.currentTimeMillis()
            var writtenAudioSamples = 0
            var loopCount = 0
            var loopOffsetUs = 0L
            // Each pass replays the audio shifted by loopOffsetUs. With 5 s of audio and a 12 s
            // video, the passes start at 0, 5 and 10 s. The third pass stops at the first sample
            // at or past 12 s.
            while (loopOffsetUs < videoDurationUs) {
                loopCount++
                audioExtractor.seekTo(0L, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
                while (true) {
                    val size = audioExtractor.readSampleData(buffer, 0)
                    if (size < 0) {
                        break
                    }
                    val sampleUs = audioExtractor.sampleTime
                    // Samples without a valid timestamp are skipped rather than written.
                    if (sampleUs < 0L) {
                        audioExtractor.advance()
                        continue
                    }
                    val outUs = loopOffsetUs + sampleUs
                    // Cuts the last pass at the video's end so the audio never outlasts the video.
                    // Setting loopOffsetUs here ensures the outer loop ends after this pass, even
                    // once audioDurationUs is added to it.
                    if (outUs >= videoDurationUs) {
                        loopOffsetUs = videoDurationUs
                        break
                    }
                    writeAudioInfo.offset = 0
                    writeAudioInfo.size = size
                    writeAudioInfo.flags = audioExtractor.sampleFlags
                    writeAudioInfo.presentationTimeUs = outUs
                    muxer.writeSampleData(muxerAudioTrack, buffer, writeAudioInfo)
                    // A sample at 6 s of a 12 s video reports 20+40 = 60.
                    val p = 20 + ((outUs * 80) / videoDurationUs).toInt()
                    onProgress(p.coerceAtMost(100))
                    audioExtractor.advance()
                    writtenAudioSamples++
                }
                loopOffsetUs += audioDurationUs
                // After the final pass the offset can exceed the video's duration, for example 15
                // s of 12 s, so the value is capped at 100.
                onProgress((20 + ((loopOffsetUs * 80) / videoDurationUs).toInt()).coerceAtMost(100))
            }
            // Finalizes the file. The finally block stops the muxer again and releases each
            // resource inside its own try, so the repeated stop and any failing release neither
            // block the others nor hide an exception thrown earlier.
            muxer.stop()
            Log.d(TAG, "stage_done mux_write_audio elapsed=${System.currentTimeMillis() - writeAudioStartMs}ms samples=$writtenAudioSamples loops=$loopCount")
            Log.d(TAG, "stage_done mux_total elapsed=${System.currentTimeMillis() - pipelineStartMs}ms videoDurationUs=$videoDurationUs audioDurationUs=$audioDurationUs")
        } finally {
            try {
                muxer?.stop()
            } catch (_: Throwable) {
            }
            try {
                muxer?.release()
            } catch (_: Throwable) {
            }
            try {
                videoExtractor.release()
            } catch (_: Throwable) {
            }
            try {
                audioExtractor?.release()
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Returns the index of the first track whose MIME type starts with the prefix. Tracks without
     * a MIME type are skipped, and null means no track matched.
     */
    private fun findTrack(extractor: MediaExtractor, mimePrefix: String): Int? {
        for (i in 0 until extractor.trackCount) {
            val mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME) ?: continue
            if (mime.startsWith(mimePrefix)) {
                return i
            }
        }
        return null
    }

    /**
     * Prefers the track format's own positive duration. Otherwise it falls back to the metadata's
     * milliseconds times 1000, which can be 0; callers raise that to 1.
     */
    private fun extractDurationUs(format: MediaFormat, path: String): Long {
        if (format.containsKey(MediaFormat.KEY_DURATION)) {
            val us = format.getLong(MediaFormat.KEY_DURATION)
            if (us > 0L) {
                return us
            }
        }
        return extractDurationMs(path) * 1000
    }

    /**
     * Returns 0 when the duration key is absent or not a number. Errors from setDataSource are not
     * caught, so they propagate after the retriever is released.
     */
    private fun extractDurationMs(path: String): Long {
        var retriever: MediaMetadataRetriever? = null
        return try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(path)
            val value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            value?.toLongOrNull() ?: 0L
        } finally {
            try {
                retriever?.release()
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * On the main thread the block runs immediately, ahead of any blocks still queued on
     * mainHandler. From other threads it is posted.
     */
    private fun postOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }
}
