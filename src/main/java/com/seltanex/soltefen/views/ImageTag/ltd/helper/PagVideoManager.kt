/*
 * Downloads and unzips a PAG template, extracts a PAG file's embedded audio, and renders four
 * PAGFile objects into one saved video with sound. Finished paths are cached in shared
 * preferences, keyed by VIDEO_TIPS plus the template URL or VOICE_TIPS plus the PAG path. Later
 * calls reuse a cached path only while that file still exists. Every entry point reports through a
 * callback that takes one of the status codes at the bottom and a string holding a path, a
 * progress percent or an error text. saveToLocal takes its audio track from the path that
 * getPagFileVoice cached for pagFile[0].
 */
package com.seltanex.soltefen.views.ImageTag.ltd.helper

import android.util.Log
import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.helper.ZipUtils
import com.seltanex.soltefen.moment.SimpleDownloadUtils
import com.seltanex.soltefen.repository.server.model.VideoTemplateBeanItem
import com.soltefen.thcommon.SharedPreferenceProvider
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import velvenor.freedom.os.io.IOHelper
import org.libpag.PAGFile
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.nio.channels.FileChannel

private const val lock = "0"
val savaParentPath: String = IOHelper.getCacheFolder()
/**
 * Intermediate file that the concatenation step writes; FFmpeg's -y flag overwrites it on each
 * save.
 */
private val VIDEO_PATH = savaParentPath + "/template_video.mp4"
const val VIDEO_TIPS = "PAG_VIDEO_TEMPLATE_"
const val VOICE_TIPS = "PAG_VOICE_"


/**
 * 下载PAG压缩包
 */
fun downloadTemplatePagFile(data: VideoTemplateBeanItem, onResult: ((Int, String) -> Unit)) {
    val createStyle =
        SharedPreferenceProvider.getInstance().getAppSPString(VIDEO_TIPS + data.url, "")
    // An empty or stale cached path falls through to a fresh download.
    if (createStyle != "" && File(createStyle).exists()) {
        onResult(SUCCESS, createStyle)
        return
    }
    // The target name is the prefix plus the URL's last segment, so "…/a/b.zip" becomes
    // "PAG_VIDEO_TEMPLATE_b.zip" in the cache folder.
    val path = savaParentPath + "/" + VIDEO_TIPS + data.url.split("/").last()
    SimpleDownloadUtils.get().download(data.url, path, object : SimpleDownloadUtils.OnDownloadListener {
        override fun onDownloadSuccess() {
            // The archive is extracted into a sibling folder named after the zip path with "unZip"
            // appended.
            val list = ZipUtils.unzipFile(path, path + "unZip")
            if (list != null) {
                for (f in list) {
                    if (!f.isDirectory) {
                        var parentName = ""
                        if (f.parentFile != null) parentName = f.parentFile!!.name
                        // Files whose parent folder name ends in "OSX" are skipped, such as macOS
                        // archive metadata.
                        if (parentName.endsWith("OSX")) {
                            continue
                        }
                        // Only the first .pag entry is used. If the archive holds none, no
                        // callback fires after a successful unzip.
                        if (f.name.endsWith(".pag")) {
                            //设置zip文件里面的pag资源为下载完成，文件地址
                            SharedPreferenceProvider.getInstance().putAppSPString(VIDEO_TIPS + data.url, f.absolutePath)
                            // A fresh download reports DOWNLOAD_SUCCESS, while a cache hit reports
                            // SUCCESS, so callers can tell the two apart.
                            onResult(DOWNLOAD_SUCCESS, f.absolutePath)
                            // Only the zip is deleted, because the cached path points into the
                            // unzipped folder.
                            File(path).delete()
                            break
                        }
                    }
                }
            } else {
                onResult(FAILED, "unzip failed")
            }

        }

        override fun onDownloading(progress: Int) {
            onResult(PROGRESS, progress.toString())
        }

        override fun onDownloadFailed(reason: String?) {
            onResult(FAILED, "${reason ?: "error"}")
        }
    })
}

/**
 * 导出音频文件
 */
suspend fun getPagFileVoice(pagFile: PAGFile, onResult: (suspend (Int, String) -> Unit)) {
    val destVoiceFile =
        SharedPreferenceProvider.getInstance().getAppSPString(VOICE_TIPS + pagFile.path(), "")
    if (destVoiceFile != "" && File(destVoiceFile).exists()) {
        onResult(SUCCESS, destVoiceFile)
        return
    }
    var fc: FileChannel? = null
    try {
        val path = pagFile.path()
        // The name is the text before the first dot of the last path segment, so "/x/tpl.v2.pag"
        // gives "tpl.mp4". PAG files sharing that base name share this output file.
        val name = path.split("/").last().split(".")[0] + ".mp4"
        val mp4File = File(savaParentPath, name)
        mp4File.createNewFile()
        fc = FileOutputStream(mp4File).channel
        val byteBuffer = pagFile.audioBytes()
        fc.write(byteBuffer)
        // The callback runs before the path is stored, so the preference is written only after
        // onResult returns.
        onResult(SUCCESS, mp4File.absolutePath)
        SharedPreferenceProvider.getInstance().putAppSPString(VOICE_TIPS + pagFile.path(), mp4File.absolutePath)
    } catch (e: Exception) {
        onResult(FAILED, e.message ?: "error")
    } finally {
        fc?.close()
    }
}

/**
 * 分段编码后合并，并加上音频保存视频
 */
suspend fun saveToLocal(c: CoroutineScope, pagFile: ArrayList<PAGFile>, onResult: ((Int, String) -> Unit)) {
    // duration() is in microseconds, so 10,000,000 µs at 30 fps gives 300 frames. The four
    // quarters are then 0–75, 75–150, 150–225 and 225–300. Only pagFile[0]'s timing is used, and
    // the list must hold at least four files.
    val pagFrame = (pagFile[0].duration() * pagFile[0].frameRate() / 1000000).toInt()
    //用于记录进度
    withContext(Dispatchers.IO) {
        // Timed progress from 2 to 5 runs in c, outside this withContext block, so it never delays
        // the encoding.
        c.launch {
            (2..5).forEach {
                onResult(PROGRESS, it.toString())
                delay(300)
            }
        }
        // The four parts encode concurrently, each from its own PAGFile. Integer-division bounds
        // keep the ranges contiguous.
        val v1 = async { encoderVideo(c, "part1", pagFile[0], 0, (pagFrame / 4), onResult) }
        val v2 = async { encoderVideo(c, "part2", pagFile[1], (pagFrame / 4), (pagFrame * 2 / 4), onResult) }
        val v3 = async { encoderVideo(c, "part3", pagFile[2], (pagFrame * 2 / 4), (pagFrame * 3 / 4), onResult) }
        val v4 = async { encoderVideo(c, "part4", pagFile[3], (pagFrame * 3 / 4), (pagFrame), onResult) }
        try {
            val cmdline = File(savaParentPath + "/mp4list.txt")
            if (cmdline.exists()) cmdline.delete()
            cmdline.createNewFile()
            val fileWriter = FileWriter(savaParentPath + "/mp4list.txt")
            val bufferedWriter = BufferedWriter(fileWriter)
            // Awaiting in order keeps the list file in part order, whichever part finishes first.
            bufferedWriter.write("file '${v1.await()}'\n")
            // While the later parts finish, progress creeps from 92 to 99 and is cancelled once
            // all four have returned.
            val job = c.launch { (92..99).forEach { delay(80); onResult(PROGRESS, it.toString()) } }
            bufferedWriter.write("file '${v2.await()}'\n")
            bufferedWriter.write("file '${v3.await()}'\n")
            bufferedWriter.write("file '${v4.await()}'\n")
            job.cancel()
            bufferedWriter.close()
            fileWriter.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // If the scope was cancelled during encoding, FFmpeg is not started.
    if (!c.isActive) return

    // The concat demuxer joins the listed clips without re-encoding (-c copy). -safe 0 allows the
    // absolute paths written above.
    val cmd = "ffmpeg -y -f concat -safe 0 -i " + savaParentPath + "/mp4list.txt -c copy $VIDEO_PATH"
    Log.v("FFmpegExtractor", cmd)
    RxFFmpegInvoke.getInstance().setDebug(true)
    RxFFmpegInvoke.getInstance()
        .runCommandRxJava(cmd.split(" ").toTypedArray())
        .subscribe(object : RxFFmpegSubscriber() {
            override fun onFinish() {
                onResult(PROGRESS, 100.toString())
                val videoPath = VIDEO_PATH
                // This is empty unless getPagFileVoice already ran for the same PAG path.
                val voicePath = SharedPreferenceProvider.getInstance().getAppSPString(VOICE_TIPS + pagFile[0].path(), "")
                val savePath = LTDMusicHelper.getSaveVideoDir(SolteFenApplication.getInstance()).absolutePath + "/" + System.currentTimeMillis() + ".mp4"
                // The video stream is taken from the first input and the audio from the second,
                // both copied, into a timestamped file in the save directory.
                val command = arrayOf("ffmpeg", "-y", "-i", videoPath, "-i", voicePath, "-map", "0:v", "-vcodec", "copy", "-map", "1:a", "-acodec", "copy", savePath)
                RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(command)
                    .subscribe(object : RxFFmpegSubscriber() {
                        override fun onFinish() {
                            onResult(SUCCESS, savePath)

                        }

                        override fun onProgress(progress: Int, progressTime: Long) {
                        }

                        override fun onCancel() {
                        }

                        override fun onError(message: String?) {
                            onResult(FAILED, message ?: "error")
                        }
                    })
            }

            override fun onProgress(progress: Int, progressTime: Long) {
            }

            override fun onCancel() {
            }

            override fun onError(message: String?) {
                onResult(FAILED, message ?: "error")
            }
        })

}

/**
 * 将PAG指定帧范围编码成视频片段
 */
private suspend fun encoderVideo(
    c: CoroutineScope,
    name: String,
    pagFile: PAGFile,
    pagStartFrame: Int,
    pagEndFrame: Int,
    onResult: ((Int, String) -> Unit)
): String {
    val saver = SavePagUtils()
    withContext(Dispatchers.IO) {
        try {
            saver.prepareEncoder(pagFile, name)
            // Only the part starting at frame 0 reports progress. It reports 92*j/pagEndFrame,
            // e.g. j=74 of 75 gives 90, and only above 4 so it does not fall below the timed 2–5
            // steps.
            if (pagStartFrame == 0) onResult(PROGRESS, 1.toString())

            for (j in pagStartFrame until pagEndFrame) {
                // On cancellation the encoder is drained with true and the loop exits, and finally
                // still releases it.
                if (!c.isActive) {
                    saver.drainEncoder(true)
                    return@withContext
                }
                if (pagStartFrame == 0 && ((92 * j / pagEndFrame) > 4)) {
                    onResult(PROGRESS, (92 * j / pagEndFrame).toString())
                }
                // Each frame is preceded by drainEncoder(false), and drainEncoder(true) follows
                // the last frame.
                saver.drainEncoder(false)
                saver.generateSurfaceFrame(pagFile, j)
            }
            saver.drainEncoder(true)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                saver.releaseEncoder()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    // The path is built from name rather than reported by the saver, so it is returned even when
    // encoding threw.
    return "$savaParentPath/$name.mp4"
}

/**
 * Applies the same cached-path-exists test that downloadTemplatePagFile uses before downloading.
 */
fun isDownloadFile(url: String): Boolean {
    if ("" == url) return false
    val createStyle = SharedPreferenceProvider.getInstance().getAppSPString(VIDEO_TIPS + url, "")
    return createStyle != "" && File(createStyle).exists()
}

/**
 * The four codes are 65536 plus 10, 11, 12 and 13, so each is distinct.
 */
const val SUCCESS = 0b10000000000000000 + 10
const val FAILED = 0b10000000000000000 + 11
const val PROGRESS = 0b10000000000000000 + 12
const val DOWNLOAD_SUCCESS = 0b10000000000000000 + 13
