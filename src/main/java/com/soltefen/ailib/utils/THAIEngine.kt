/*
 * Singleton that scans the device's photos and videos for faces and stores one feature vector per
 * face. scan waits for media-read permission and lists images, then videos of at least two
 * seconds, newest first. For each file, getFaceFeatureWithDBCache reuses the database record when
 * its model name matches; otherwise it builds a thumbnail and runs getFaceFeature (detect, align,
 * recognize) and saves the result. isScanning both blocks a second concurrent start and works as a
 * stop flag, which stopScan clears. Progress goes to scanCallback, and after a normal finish the
 * models are released.
 */
package com.soltefen.ailib.utils

import android.Manifest
import android.content.ContentUris
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size

import androidx.core.content.ContextCompat

import com.soltefen.ailib.THAILib
import com.soltefen.ailib.beans.THAIFile
import com.soltefen.ailib.db.FaceFeatureDB
import com.soltefen.ailib.face.align.THFaceAlign
import com.soltefen.ailib.face.detector.THFaceDetector
import com.soltefen.ailib.face.recognize.THFaceRecognize
import com.soltefen.ailib.face.recognize.tools.FaceRecognizeHighAccuracyModelHelper

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object THAIEngine {

    val TAG_FACE = "AI_FACE"

    val TARGET_THUMB_MIN_WIDTH = 480

    private var startTime = 0L  //开始扫描时间戳
    /**
     * Set to true when a scan gets past the start check, whether or not it completes. Only
     * setScanned resets it.
     */
    private var isScanned = false
    /**
     * True only while scan runs. It is checked before each file, so clearing it cancels the loop.
     */
    private var isScanning = false
    private var scanCallback: THAIScanCallback? = null

    fun getStartTime(): Long {
        return startTime
    }

    fun setStartTime(startTime: Long) {
        THAIEngine.startTime = startTime
    }

    fun isScanned(): Boolean {
        return isScanned
    }

    fun setScanned(scanned: Boolean) {
        isScanned = scanned
    }

    fun isScanning(): Boolean {
        return isScanning
    }

    fun setScanning(scanning: Boolean) {
        isScanning = scanning
    }

    fun getScanCallback(): THAIScanCallback? {
        return scanCallback
    }

    fun setScanCallback(scanCallback: THAIScanCallback?) {
        THAIEngine.scanCallback = scanCallback
    }

    //加载高精度模型
    internal fun init(url: String) {
        if (THAILib.application == null) {
            return
        }
        FaceRecognizeHighAccuracyModelHelper().run(url)
    }

    /**
     * Each model's resources are released, but the references are kept. Later calls to
     * getFaceFeature reuse the same detector and aligner objects. resetFaceRecognize is what
     * installs a new recognizer.
     */
    fun release() {
        if (faceDetector != null) {
            faceDetector!!.release()
        }
        if (faceAlign != null) {
            faceAlign!!.release()
        }
        if (faceRecognize != null) {
            faceRecognize!!.release()
        }
    }

    fun resetFaceRecognize() {
        faceRecognize = THFaceRecognize()
    }

    /**
     * scan is synchronized, so an asyncScan issued while another scan runs waits for the lock. It
     * then starts a fresh full scan.
     */
    fun asyncScan() {
        GlobalScope.launch {
            scan()
        }
    }

    /**
     * Not synchronized, so it can run while scan holds the lock. The scan sees the cleared flag at
     * the next permission poll or before the next file.
     */
    fun stopScan() {
        isScanning = false
    }

    //扫描所有图片或视频
    @Synchronized
    fun scan() {
        // Because every scan call holds the lock, isScanning is false here unless
        // setScanning(true) was called from outside.
        if (isScanning || THAILib.application == null) return
        isScanning = true
        isScanned = true
        try {

        THAIUtils.i(TAG_FACE, "准备自动扫描")

        //等待读写权限
        while (ContextCompat.checkSelfPermission(
                THAILib.application!!,
                if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES" else Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            // Polls once a second and holds the lock the whole time. A stopScan during the wait
            // ends the scan at the next poll.
            if (!isScanning) return
            Thread.sleep(1000L)
        }
        // Catches a stop that happens between the last permission poll and the grant.
        if (!isScanning) return

        startTime = System.currentTimeMillis()

        THAIUtils.i(TAG_FACE, "拿到存储权限，开始自动扫描")
        val images = getAllMedias(false)
        val videos = getAllMedias(true)
        var index = 0
        // The total covers both lists, so callers see one progress bar for images and videos
        // together.
        val total = (images?.size ?: 0) + (videos?.size ?: 0)
        THAIUtils.i(TAG_FACE, "照片" + images?.size + "张")
        if (images?.isNotEmpty() == true) {
            for (img in images) {
                // The index is incremented first, so callbacks are 1-based while the log prints
                // index-1.
                index++
                if (!isScanning) return
                try {
                    getFaceFeatureWithDBCache(img)
                    if (scanCallback != null) {
                        // Runs inside the try, so an exception from the callback itself is also
                        // swallowed, like any Throwable from feature extraction.
                        scanCallback!!.onTHAIScanCallback(index, total, img)
                    }
                } catch (e: Throwable) {
                }
                THAIUtils.i(
                    TAG_FACE,
                    "扫描:${index - 1}/${images.size} 人脸:${img.features?.size ?: 0} ${img.key}"
                )
            }
        }

        THAIUtils.i(TAG_FACE, "视频" + videos?.size + "个")
        if (videos?.isNotEmpty() == true) {
            // Video progress continues after the images. With 10 images and 5 videos, the third
            // video reports 13 of 15.
            index = 0
            for (video in videos) {
                index++
                if (!isScanning) return
                try {
                    getFaceFeatureWithDBCache(video)
                    if (scanCallback != null) {
                        scanCallback!!.onTHAIScanCallback(
                            (images?.size ?: 0) + index,
                            total,
                            video
                        )
                    }
                } catch (e: Exception) {
                    THAIUtils.i(TAG_FACE, "视频扫描出错 ${e.message}")
                }
                THAIUtils.i(
                    TAG_FACE,
                    "扫描:${index - 1}/${videos.size} 人脸:${video.features?.size ?: 0} ${video.key}"
                )
            }
        }
        THAIUtils.i(TAG_FACE, "耗时： ${System.currentTimeMillis() - startTime}")

        // A stopped scan returns here without releasing the models.
        if (!isScanning) return
        // Clearing the flag before release means a new scan can start while models are still being
        // freed.
        isScanning = false
        THAIUtils.i(TAG_FACE, "正常完结")

        // release runs in a separate coroutine, so scan returns without waiting for the models to
        // be freed.
        GlobalScope.launch {
            release()
        }
        } finally {
            // Clears the flag on every exit, including stops, early returns and thrown exceptions.
            isScanning = false
        }
    }

    //获取所有媒体文件
    private fun getAllMedias(isVideo: Boolean): MutableList<THAIFile>? {
        // Returns null only when there is no application. A failed query or failed read gives an
        // empty or partial list.
        if (THAILib.application == null) return null
        val results: MutableList<THAIFile> = mutableListOf()
        val collection: Uri = if (isVideo) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val cursor =
            try {
                // The image column constants are also used for the video collection, because both
                // share the MediaStore MediaColumns names.
                val projection = arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATE_TAKEN, //Date Taken
                    MediaStore.Images.Media.DATE_ADDED, //Date Added
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) MediaStore.Images.Media.RELATIVE_PATH else MediaStore.Images.Media.DATA
                )

                THAILib.application?.contentResolver?.query(
                    collection,
                    projection,
                    if (isVideo) "${MediaStore.Video.VideoColumns.DURATION} >= ?" else null,
                    if (isVideo) arrayOf(
                        TimeUnit.MILLISECONDS.convert(
                            2,
                            TimeUnit.SECONDS
                        ).toString()
                    ) else null,
                    "${MediaStore.Images.Media.DATE_TAKEN} DESC"
                )
            } catch (e: java.lang.Exception) {
                // A query exception is recorded as the AI disable reason, and the cursor becomes
                // null, so the list stays empty.
                THAIUtils.setAIDisableReason("Query ERROR:${e.message}")
                null
            }
        cursor?.use {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val dateTakenColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)
            val dateAddedColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
            // Uses the same SDK split as the projection. DATA is a full path up to API 28, and
            // RELATIVE_PATH is a folder path afterwards.
            val pathColumn = it.getColumnIndexOrThrow(
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) MediaStore.Images.Media.DATA
                else MediaStore.Images.Media.RELATIVE_PATH
            )
            try {
                while (it.moveToNext()) {
                    val id = it.getLong(idColumn)
                    var dateTaken = it.getLong(dateTakenColumn)
                    // A DATE_TAKEN of zero or a negative value falls back to DATE_ADDED.
                    if (dateTaken < 1L) {
                        //无拍摄日期，改为导入日期
                        dateTaken = it.getLong(dateAddedColumn)
                    }
                    val path = it.getString(pathColumn)

                    //秒改毫秒
                    dateTaken = if ((1L..9999999999L).contains(dateTaken)) {
                        dateTaken.times(1000L)
                    } else dateTaken

                    //排除忽略文件夹内的路径
                    if (path != null && path.contains(
                            "screenshots",
                            true
                        )
                    ) continue  //忽略 screenshots 文件夹

                    val contentUri: Uri = ContentUris.withAppendedId(
                        collection,
                        id
                    )

                    results.add(THAIFile(uri = contentUri, taken = dateTaken))
                }
            } catch (e: Throwable) {
                //读取出错时保留已读取的结果
            }
        }
        return results
    }



    /**
     * Defaults to 480 by 480. It is only stored and returned here.
     */
    private var thumbnailSize = Size(TARGET_THUMB_MIN_WIDTH, TARGET_THUMB_MIN_WIDTH)

    fun getThumbnailSize(): Size {
        return thumbnailSize
    }

    fun setThumbnailSize(size: Size) {
        thumbnailSize = size
    }

    /**
     * The detector and aligner start as null and are created on first use in getFaceFeature. The
     * recognizer is created eagerly.
     */
    private var faceDetector: THFaceDetector? = null
    private var faceAlign: THFaceAlign? = null
    private var faceRecognize: THFaceRecognize = THFaceRecognize()

    fun getFaceDetector(): THFaceDetector? {
        return faceDetector
    }

    fun setFaceDetector(faceDetector: THFaceDetector?) {
        THAIEngine.faceDetector = faceDetector
    }

    fun getFaceAlign(): THFaceAlign? {
        return faceAlign
    }

    fun setFaceAlign(faceAlign: THFaceAlign?) {
        THAIEngine.faceAlign = faceAlign
    }

    fun getFaceRecognize(): THFaceRecognize {
        return faceRecognize
    }

    fun setFaceRecognize(faceRecognize: THFaceRecognize) {
        THAIEngine.faceRecognize = faceRecognize
    }

    //获取文件人脸特征，优先数据库
    @Throws(IOException::class)
    fun getFaceFeatureWithDBCache(thAiFile: THAIFile) {
        //判断文件是否存在，清除失效缓存
        if (!THAIUtils.checkFileExist(thAiFile.key)) {
            // A file that no longer exists loses its database record and keeps whatever features
            // it already had.
            FaceFeatureDB.getInstance()?.getDao()?.deleteById(thAiFile.key)
            THAIUtils.i("删除失效缓存")
            return
        }
        //返回数据库缓存
        val dbFile = FaceFeatureDB.getInstance()?.getDao()?.getFeatureStr(thAiFile.key)
        if (dbFile != null && dbFile.featuresStr != null && dbFile.featuresStr != "") {
            //模型一致
            if (dbFile.feature_model_name == faceRecognize?.inferenceModelName ?: "") {
                THAIUtils.i("[数据库] 有人脸:${dbFile.featuresCount}")
                thAiFile.featuresStr = dbFile.featuresStr
                thAiFile.feature_model_name = dbFile.feature_model_name
                thAiFile.featuresCount = dbFile.featuresCount
                return
            }
        }

        // An empty features string means no faces were found earlier. It is accepted whatever the
        // stored model name is.
        if (dbFile != null && dbFile.featuresStr == "") {
            THAIUtils.i("[数据库] 没人脸")
            return
        }

        //计算全新人脸特征
        val thumbnail = THAIUtils.getThumbnailFromUri(thAiFile.uri!!)
        // When no thumbnail comes back, nothing is inserted, so the file is tried again on the
        // next scan.
        if (thumbnail != null && !thumbnail.isRecycled) {
            val arrayFloatArray = getFaceFeature(thumbnail)
            thumbnail.recycle()
            if (arrayFloatArray?.isNotEmpty() == true) {
                // Features are set only when at least one face was found. The record is still
                // inserted when none was.
                thAiFile.setFeatures(faceRecognize.inferenceModelName, arrayFloatArray)
            }
            //保存数据库
            FaceFeatureDB.getInstance()?.getDao()?.insert(thAiFile)
            THAIUtils.i("[计算] :${thAiFile.featuresCount}")
            THAIUtils.e("SAVE:${FaceFeatureDB.getInstance()?.getDao()?.getTotalCount()}")
        }
    }

    /**
     * Returns null when there is no application or no face was found. Otherwise it returns one
     * vector per face whose extraction succeeded. The "seeta6" model takes the whole bitmap and
     * handles detection itself. Other models go through five-point landmark detection, then
     * alignment of each face to the recognizer's inputSize, then one feature per aligned crop.
     */
    fun getFaceFeature(bmp: Bitmap): ArrayList<FloatArray>? {
        if (THAILib.application == null) return null

        var results: ArrayList<FloatArray>? = null

        if (faceRecognize.inferenceModelName == "seeta6") {
            // 1.使用seeta6 直接人脸识别
            return faceRecognize.getFaceFeatures(bmp)
        } else {
            // 1.检测人脸关键点
            if (faceDetector == null) {
                faceDetector = THFaceDetector()
            }
            var bBoxes = faceDetector?.getFace5Landmarks(bmp)
            if (bBoxes == null || bBoxes.isEmpty()) {
                return null
            }
            //对齐
            if (faceAlign == null) {
                faceAlign = THFaceAlign()
            }
            for (fs in bBoxes) {
                if (faceRecognize == null) {
                    faceRecognize = THFaceRecognize()
                }
                val bitmap = faceAlign?.faceAlign(bmp, fs, faceRecognize!!.inputSize)
                if (bitmap != null) {
                    val arrayFloatArray = faceRecognize?.getFaceFeature(bitmap)

                    // Each aligned crop is recycled right after use. The source bitmap is left for
                    // the caller, which recycles the thumbnail.
                    bitmap.recycle()
                    //保存
                    if (arrayFloatArray != null && arrayFloatArray.isNotEmpty()) {
                        if (results == null) {
                            results = ArrayList()
                        }
                        results.add(arrayFloatArray)
                    }
                }
            }
            // Still null if every face failed alignment or gave an empty feature.
            return results
        }


    }

}
