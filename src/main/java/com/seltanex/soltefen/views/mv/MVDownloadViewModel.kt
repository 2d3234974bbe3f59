/*
 * Downloads PAG or VE template archives, unzips each one next to its download, picks the main file
 * and reports progress, success or failure to registered listeners. downloadTemplateFile starts
 * the work and records the URL in downloadingUrls. callbackSuccess and callbackFailed remove it
 * again, so a URL can be requested again only after its outcome is reported. For PAG templates,
 * getPagFileVoice extracts the embedded audio to an .mp3 before success is reported, and the
 * resulting paths are stored in the app key-value store. Every listener call goes through
 * callbackMain, which runs it inside launch.
 */
package com.seltanex.soltefen.views.mv

import android.app.Application
import android.text.TextUtils

import com.seltanex.soltefen.helper.ZipUtils
import com.seltanex.soltefen.helper.ext.launch
import com.seltanex.soltefen.moment.SimpleDownloadUtils
import com.seltanex.soltefen.views.mv.helper.TemplateHelper
import com.soltefen.thcommon.SoltefenKVProvider

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers

import org.libpag.PAGFile

/**
 * PAG、VE文件下载
 */
class MVDownloadViewModel(application: Application) : MVViewModel(application) {
    /**
     * Copy-on-write list, so listeners can be added or removed while a callback loop is iterating
     * it.
     */
    private val listeners = CopyOnWriteArrayList<TemplateHelper.PagDownloadListener>()

    /**
     * A URL added here makes later requests for it return early until it succeeds or fails.
     */
    private val downloadingUrls: MutableSet<String> = LinkedHashSet()

    fun clearTemplates() {
    }

    /**
     * Deletes everything under dir but not dir itself. A missing or non-directory path counts as
     * success, an unlistable directory returns false, and the results of nested calls and deletes
     * are ignored.
     */
    private fun loopDelete(dir: File): Boolean {
        if (!dir.exists() || !dir.isDirectory) {
            return true
        }
        val files = dir.listFiles() ?: return false
        files.forEach {
            if (it.isDirectory) {
                loopDelete(it)
            }
            it.delete()
        }
        return true
    }

    fun removeListener(listener: TemplateHelper.PagDownloadListener) = apply {
        listeners.remove(listener)
    }

    /**
     * Adds the listener only if it is not already present, so each listener gets each event once,
     * and returns this view model for chaining.
     */
    fun listener(listener: TemplateHelper.PagDownloadListener) = apply {
        if (listeners.contains(listener)) {
            return@apply
        }
        listeners.add(listener)
    }

    fun downloadTemplateFile(url: String, isVe: Boolean = false) {
        if (url.isEmpty()) {
            return
        }
        if (downloadingUrls.contains(url)) {
            return
        }
        downloadingUrls.add(url)

        val saveDirPath = if (isVe) {
            veFolderPath
        } else {
            pagFolderPath
        }
        val folder = File(saveDirPath)
        if (!folder.exists() || !folder.isDirectory) {
            folder.mkdirs()
        }
        // The archive keeps the URL's last path segment as its name, e.g. ".../tpl/abc.zip" is
        // saved as "<folder>/abc.zip".
        val savePath: String = saveDirPath + File.separator + url.split("/").last()

        SimpleDownloadUtils.get()
                .download(url, savePath, object : SimpleDownloadUtils.OnDownloadListener {
                    override fun onDownloadSuccess() {
                        val path: String? = savePath
                        if (path.isNullOrEmpty()) {
                            callbackFailed(url, "404:File not found.")
                        } else {
                            // Unzips into a directory named after the archive without its last
                            // extension, e.g. "<folder>/abc.zip" extracts to "<folder>/abc".
                            val unzipDir = path.substringBeforeLast(".")
                            val unzipFiles = ZipUtils.unzipFile(path, unzipDir)
                            if (unzipFiles == null) {
                                callbackFailed(url, "405:File unzip error.")
                                return
                            }
                            // main file: ve.json for VE templates, otherwise the first .pag file
                            var sourceFile: File? = null
                            for (file in unzipFiles) {
                                // In VE mode a file named ve.json is chosen, but a .pag file
                                // listed before it is taken instead, because either match stops
                                // the loop.
                                if (isVe && file.isFile) {
                                    if (file.endsWith("ve.json")) {
                                        sourceFile = file
                                        break
                                    }
                                }
                                if (!file.isFile) {
                                    continue
                                }
                                if (file.extension == "pag") {
                                    sourceFile = file
                                    break
                                }
                            }
                            if (sourceFile == null) {
                                callbackFailed(url,
                                        "406:PAG file not exists.")
                                return
                            }
                            if (isVe) {
                                SoltefenKVProvider.getInstance().putAppKVString("VE_" + url.substringBefore("?"),sourceFile.absolutePath)
                                callbackSuccess(url, sourceFile.absolutePath)
                            } else {
                                val filePrefix = "PAG_"
                                SoltefenKVProvider.getInstance().putAppKVString(filePrefix + url, sourceFile.absolutePath)
                                // Success is reported only after the audio step; the voice path it
                                // produces is ignored and listeners receive the .pag path.
                                getPagFileVoice(PAGFile.Load(sourceFile.absolutePath), unzipDir,
                                    onSuccess = {
                                        callbackSuccess(url, sourceFile.absolutePath)
                                    },
                                    onFailed = {
                                        callbackFailed(url, it)
                                    }
                                )
                            }
                            // The archive is removed only on this path, so the early returns for
                            // unzip errors or a missing main file leave it on disk.
                            File(path).delete()
                        }
                    }

                    // Progress does not touch downloadingUrls; only success or failure frees the
                    // URL.
                    override fun onDownloading(progress: Int) {
                        callbackDownloading(url, progress)
                    }

                    override fun onDownloadFailed(reason: String) {
                        callbackFailed(url, reason)
                    }
                })
    }

    private fun callbackDownloading(url: String, progress: Int) {
        callbackMain {
            listeners.forEach {
                it.onProgress(url, progress)
            }
        }
    }

    private fun callbackSuccess(url: String, path: String) {
        callbackMain {
            // The removal happens inside the launched block, so the URL stays blocked until that
            // block runs, and then listeners are told.
            downloadingUrls.remove(url)
            listeners.forEach {
                it.onSuccess(url, path)
            }
        }
    }

    private fun callbackFailed(url: String, reason: String?) {
        callbackMain {
            downloadingUrls.remove(url)
            listeners.forEach {
                it.onFailed(url, reason)
            }
        }
    }

    /**
     * Reuses an existing voice file when one is recorded for this PAG path. Otherwise it writes
     * the PAG's audio bytes to a new .mp3 and records that path under "PAG_VOICE_" plus the PAG
     * path.
     */
    fun getPagFileVoice(pagFile: PAGFile, saveVoiceDirPath: String, onSuccess: Function1<String, Unit>, onFailed: Function1<String?, Unit>) {
        val templatePagFilePath = pagFile.path()
        val voiceFilePath = getVoiceFilePathByPagFilePath(templatePagFilePath)
        if (!TextUtils.isEmpty(voiceFilePath) && File(voiceFilePath).exists()) {
            onSuccess(voiceFilePath)
        } else {
            try {
                // The base name is the text before the first dot of the file name, e.g.
                // "tpl.v2.pag" gives "tpl.mp3" in saveVoiceDirPath.
                val fileNames: List<String> = templatePagFilePath.substringAfterLast("/").split(".")
                val voiceFileName = fileNames.first()
                val voiceFile = File("$saveVoiceDirPath${File.separator}${voiceFileName}.mp3")
                voiceFile.createNewFile()
                val fileChannel: FileChannel? = FileOutputStream(voiceFile).channel
                if (fileChannel == null) {
                    onFailed("fileChannel is null.")
                    return
                }
                // use closes the channel even if the write throws; the exception is caught below
                // and its message goes to onFailed.
                fileChannel.use {
                    it.write(pagFile.audioBytes())
                }
                SoltefenKVProvider.getInstance().putAppKVString("PAG_VOICE_${pagFile.path()}", voiceFile.absolutePath)
                onSuccess(voiceFile.absolutePath)
            } catch (e: Exception) {
                onFailed(e.message)
            }
        }
    }

    /**
     * Wraps each listener notification, and the downloadingUrls removal, in a launch call, so they
     * take effect when that coroutine runs.
     */
    private fun callbackMain(action: () -> Unit) {
        launch {
            action()
        }
    }
}
