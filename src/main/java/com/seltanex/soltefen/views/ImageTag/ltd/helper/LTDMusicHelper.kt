/*
 * Prepares local files so a set of moments can be played with music. It picks a music URL, fills a
 * music cache, copies or downloads each moment's image into an external cache folder, and reports
 * start, progress and completion through DownloadCallBack on the UI thread. downloadMomentAndMusic
 * is the entry point. It runs the selection and the download on a background thread and, in
 * parallel, prefetches every track of a second raw list into the music cache on the IO thread.
 * Images are cached by moment id and music by the MD5 of its URL, so later runs can reuse earlier
 * files.
 */
package com.seltanex.soltefen.views.ImageTag.ltd.helper

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.common.util.IOUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.uploader.beans.THUploadFileTask
import com.seltanex.soltefen.views.cow2021.beans.Music
import com.soltefen.lego.util.MD5Util
import com.soltefen.th_base.media.photos.PhotoTools
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.th_base.utils.isContentUri
import velvenor.freedom.os.io.FileUtils
import velvenor.freedom.tools.LogHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.Random
import kotlin.math.max

object LTDMusicHelper {

    /**
     * music is null when no usable track was found. data maps moment id to image file, and its
     * insertion order is the order download() builds.
     */
    data class Result(
        var music: File? = null,
        var data: LinkedHashMap<String, File> = linkedMapOf()
    )

   /**
    * Builds a minimal moment pointing at the local file and uploads it under "music/" plus the
    * last path segment, e.g. "/sdcard/a/song.mp3" becomes "music/song.mp3". The task callback only
    * logs.
    */
   fun uploadMusic(filePath: String) {
        val moment = NMoment.createSimpleMoment()
        moment.local_res_path = filePath
        THUploadFileTask(moment, "music/${filePath.split("/").last()}")
            .createTask { s, d, i, s1 ->
                LogHelper.e("H4c", "$d=$i=$s1")
            }.run()
    }

    fun downloadMomentAndMusic(
        context: Context,
        moments: List<NMoment>?,
        musicData: MutableList<Music>?,
        callback: DownloadCallBack?
    ) {
        ThreadHelper.runOnBG {
            // With no supplied tracks, the bundled raw list is parsed. runCatching swallows a read
            // or parse failure, leaving tmpList empty.
            val musics =  if (musicData==null||musicData.isEmpty()){
                // 使用本地音乐列表
                var tmpList: MutableList<Music> = arrayListOf()
                val s = context.resources.openRawResource(R.raw.ltd_musics)
                runCatching {
                    val stringContent = IOUtils.readInputStreamFully(s).toString(charset("UTF-8"))
                    val type = object : TypeToken<List<Music>>() {}.type
                    tmpList = Gson().fromJson<MutableList<Music>>(stringContent, type)
                }
                s.close()
                tmpList
            } else musicData!!
            // One track is chosen uniformly at random, and its audio_url is the one download()
            // fetches.
            val index = Random().nextInt(musics.size)
            download(
                context,
                moments,
                musics[index].audio_url,
                callback
            )
        }


       // This block does not wait for the one above, so download() may list the music directory
       // while this prefetch is still writing into it.
       ThreadHelper.runOnIO {
            // 下载本地列表中的音乐进入缓存
           val stream = ResourceUtils.getResource().openRawResource(R.raw.ltd_musics_h3c)
           // use closes the raw stream; readStream yields an empty string if reading fails.
           val musicContent=stream.use { readStream(it) }

           val list:List<Music> = Global.getGson().fromJson(musicContent, object : TypeToken<List<Music>>() {}.type)
           list?.let {
               if (list.isNotEmpty()){
                   list.forEach {
                       downloadSpecifyMusic(context,it.audio_url)
                   }
               }

           }

       }
    }

    /**
     * Runs on the caller's thread and blocks on network and file work; every callback is posted to
     * the UI thread.
     */
    private fun download(
        context: Context,
        moments: List<NMoment>?,
        musicUrl: String?,
        callback: DownloadCallBack?
    ) {
        val result = Result()
        ThreadHelper.runOnUI({
            callback?.start()
        })

        val ltdDir = File(context.externalCacheDir, "ltdCacheMoment/")
        if (!ltdDir.exists()){
            ltdDir.mkdirs()
        }

        // download music file first
        val cacheMusic = getMusicCacheDir(context).list()
        // If any file is already cached, a random cached name is used at once and the requested
        // URL is fetched in the background for later runs. So the music returned may not be
        // musicUrl, and it stays null if the picked name does not end in ".mp3". With an empty
        // cache, the download is synchronous.
        when {
            (cacheMusic?.isNotEmpty() == true) -> {
                val randomIndex=Random().nextInt(cacheMusic.size)
                val fName = cacheMusic[randomIndex]
                if (fName.endsWith(".mp3")) {
                    result.music = File("${getMusicCacheDir(context)}/$fName")
                }
                ThreadHelper.runOnIO {
                    downloadSpecifyMusic(context,musicUrl)
                }
            }
            else -> {
                result.music = downloadSpecifyMusic(context,musicUrl)
            }
        }

        val startTime = System.currentTimeMillis()
        // download moments' image file
        moments?.let {
            try {
                var index = 0
                for (moment in it) {
                    // A photo that exists locally is used directly; otherwise the picture is taken
                    // at ImageLoaderHelper.IMG_WIDTH_BIG.
                    val photoPath = when {
                        PhotoTools.checkPhotoExistsBG(moment.local_res_path) -> moment.local_res_path
                        else -> moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_BIG)
                    }

                    if (!TextUtils.isEmpty(photoPath)) {
                        val imageFile = File(ltdDir.absolutePath, "${moment.id}.jpg")

                        // A cached image of 100 bytes or less is treated as incomplete and fetched
                        // again.
                        if (!imageFile.exists() || imageFile.length() <= 100) {
                            val bit = ImageLoaderHelper.getInstance()
                                .tigerGetBmpFromCacheBG(photoPath)

                            // Sources are tried in order. First, a bitmap from the image loader
                            // cache is saved as JPEG at quality 90. Next, an http path is
                            // downloaded. Otherwise the local path is copied; on Q and above, a
                            // non-content path goes through getFitFilePath first.
                            if (bit != null && !bit.isRecycled) {
                                PhotoTools.saveBitmapToFile(imageFile.absolutePath, bit, 90)
                            } else {
                                if (photoPath!!.startsWith("http")) {
                                    FileUtils.downloadFile(photoPath, imageFile.absolutePath)
                                } else {
                                    if (DeviceUtils.isUpAsQ()) {
                                        when {
                                            photoPath.isContentUri() -> {
                                                FileUtils.copyFile(photoPath, imageFile)
                                            }
                                            else -> {
                                                FileUtils.copyFile(
                                                    FileUtils.getFitFilePath(
                                                        photoPath
                                                    ), imageFile
                                                )
                                            }
                                        }
                                    } else {
                                        FileUtils.copyFile(photoPath, imageFile)
                                    }


                                }
                            }
                        }
                        // Only images that exist after the attempt enter the map, so a moment
                        // whose fetch failed is left out without a callback.
                        if (FileUtils.isFileExists(imageFile.absolutePath)) result.data[moment.id] =
                            imageFile
                        index += 1
                        // Reported progress is the larger of items done and elapsed time over 60
                        // s. For example, 3 of 10 items after 30 s gives max(0.3, 0.5) = 0.5.
                        val process =
                            index * 1.0f / it.size

                        val timeProcess =
                            ((System.currentTimeMillis() - startTime).toFloat() / 60000)

                        ThreadHelper.runOnUI({
                            callback?.progress(max(process, timeProcess))
                        })

                        // 超过60S直接进入播放状态
                        if (System.currentTimeMillis() - startTime > 60000) {
                            ThreadHelper.runOnUI({
                                callback?.progress(1.0f)
                            })
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception ends the loop but keeps the images already collected, and
                // complete() is still called below.
                e.printStackTrace()
            }
        }

        // The first id keeps its place and the others are shuffled, e.g. [a, b, c, d] becomes a
        // followed by b, c and d in random order.
        val keyList = result.data.keys.toMutableList()
        if (keyList.isNotEmpty()){
            val data = linkedMapOf<String, File>()
            // keep the first key in front, shuffle the rest
            val lastId = keyList.removeAt(0)
            Collections.shuffle(keyList)
            keyList.add(0, lastId)
            keyList.forEach {
                data[it] = result.data[it]!!
            }

            result.data = data
        }

        ThreadHelper.runOnUI({
            callback?.complete(result)
        })
    }

    fun getSaveVideoDir(context: Context): File {
        val ltdDir = File(context.externalCacheDir, "ltdTmpVideo/")
        if (!ltdDir.exists()) {
            ltdDir.mkdirs()
        }
        return ltdDir
    }

    private fun getMusicCacheDir(context: Context): File {
        val ltdDir = File(context.externalCacheDir, "ltdMusic/")
        if (!ltdDir.exists()) {
            ltdDir.mkdirs()
        }
        return ltdDir
    }

    /**
     * Only http URLs are handled; anything else returns null. A missing file, or one under 100
     * bytes, is downloaded again, and null is returned if the file still does not exist afterward.
     */
    private fun downloadSpecifyMusic(context: Context,musicUrl:String?):File?{
        return when {
            (musicUrl?.startsWith("http") == true) -> {
                val musicFile = File(getMusicCacheDir(context).absolutePath + "/${MD5Util.md5Str(musicUrl)}.mp3")
                if (!musicFile.exists() || musicFile.length() < 100)
                    FileUtils.downloadFile(musicUrl, musicFile.absolutePath)
                if (musicFile.exists()) musicFile else null
            }
            else -> null
        }
    }

    interface DownloadCallBack {
        fun start()
        fun progress(progress: Float)
        fun complete(result: Result)
        fun downloadFail()
    }

    /**
     * Copies the stream one byte at a time. bos.toString() decodes with the platform default
     * charset. Any Throwable yields "". The input stream is left open for the caller to close.
     */
    fun readStream(input: InputStream): String {
        var bos: ByteArrayOutputStream? = null
        return try {
            bos = ByteArrayOutputStream()
            var len = input.read()
            while (len != -1) {
                bos.write(len)
                len = input.read()
            }
            bos.toString()
        } catch (e: Throwable) {
            ""
        } finally {
            try {
                bos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
