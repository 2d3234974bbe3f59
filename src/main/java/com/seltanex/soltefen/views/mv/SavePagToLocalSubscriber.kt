/*
 * Muxes the rendered PAG video with its stored audio once a first FFmpeg run finishes, saving a
 * timestamped MP4 in the save-video directory. When the outer run finishes, progress jumps to 100
 * and the audio path is read by a key built from the first PAG file's path. A second FFmpeg
 * command then starts; its finish hands the output path to onSuccess. An error from either run
 * goes to onFailed. Progress and cancel events from both runs are ignored.
 */
package com.seltanex.soltefen.views.mv

import com.seltanex.soltefen.app.SolteFenApplication
import com.seltanex.soltefen.views.ImageTag.ltd.helper.LTDMusicHelper
import com.soltefen.thcommon.SoltefenKVProvider

import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber

import org.libpag.PAGFile

class SavePagToLocalSubscriber(
        private val onFailed: (errorInfo: String) -> Unit,
        private val onProgress: (Int) -> Unit,
        private val model: MVViewModel,
        private val pagFile: List<PAGFile>,
        private val onSuccess: (path: String) -> Unit) : RxFFmpegSubscriber() {
    override fun onFinish() {
        onProgress(100)
        val videoPath = model.pagOutputVideoPath
        val voiceKey = "PAG_VOICE_" + pagFile[0].path()
        val voicePath = SoltefenKVProvider.getInstance().getAppKVString(voiceKey, "")

        val saveVideoDir = LTDMusicHelper.getSaveVideoDir(SolteFenApplication.getInstance())
        // The millisecond timestamp names the file, so each save gets a new name.
        val resultVideoPath = "${saveVideoDir.absolutePath}/${System.currentTimeMillis()}.mp4"
        // merge the rendered video track with the saved audio track
        val cmds = arrayOf("ffmpeg", "-y", "-i", videoPath, "-i", voicePath, "-map", "0:v", "-vcodec", "copy", "-map", "1:a", "-acodec", "copy", resultVideoPath)


        // The command maps video from the first input and audio from the second, copying both
        // without re-encoding.
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmds)
                .subscribe(object : RxFFmpegSubscriber() {
                    override fun onError(errorInfo: String?) {
                        // A missing message becomes "101:error", which tells it apart from the
                        // outer run's "error".
                        onFailed(errorInfo ?: "101:error")
                    }

                    override fun onFinish() {
                        onSuccess(resultVideoPath)
                    }

                    override fun onProgress(progress: Int, progressTime: Long) {
                    }

                    override fun onCancel() {
                    }
                })
    }

    override fun onProgress(progress: Int, progressTime: Long) {
    }

    override fun onCancel() {
    }

    override fun onError(errorInfo: String?) {
        onFailed(errorInfo ?: "error")
    }
}
